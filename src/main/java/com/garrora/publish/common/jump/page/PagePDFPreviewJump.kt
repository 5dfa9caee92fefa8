/*
 * Turns a jump whose JSON parameters describe an e-book into navigation to the PDF viewer route.
 * The whole parsed bean is passed on as a serializable extra, and a missing bean or unionid ends
 * the jump with an error toast instead.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.EBookBean
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

/**
 * The parameters are the e-book to preview (unionid, title, ...); it opens in the PDF viewer.
 */
class PagePDFPreviewJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bean = GsonUtil.getInstance().fromJson(jumpBean.parameters, EBookBean::class.java)
        // The id is read from the raw parameter object, not from the parsed bean. An absent
        // paramObj or an empty unionid stops the jump before any navigation.
        if (bean == null || jumpBean.paramObj?.optString("unionid").isNullOrEmpty()) {
            ToastUtils.show("跳转错误 资料id为空")
            return
        }
        ARouter.getInstance().build("/course/PdfScanActivity")
            .withSerializable("unionid_bean", bean)
            .navigation()
    }
}
