package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the delivery address list; the "source" parameter is passed on to it.
 */
class PageAddressListJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        H5WebConfig.MAIN_SHOP_EDIT = false
        H5WebConfig.MAIN_SHOP_ADDRESS = ""
        ARouter.getInstance().build("/user/FlutterAddressActivity")
            .withString("source", jumpBean.paramObj?.optString("source").orEmpty())
            .navigation()
    }
}
