/*
 * Sends a goods id from the jump parameters to the goods detail screen under the
 * MARKET_GOODS_SPU_ID extra. An empty id is logged with the raw parameters and the jump is
 * dropped.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger

/**
 * Opens the goods detail screen for the "spu_unionid" parameter.
 */
class PageShopDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val spuId = jumpBean.paramObj?.optString("spu_unionid").orEmpty()
        // On this path the user sees no screen change and no toast; only the log records it.
        if (spuId.isEmpty()) {
            BookLogger.e("PageShopDetailJump", "spu_unionid is empty: ${jumpBean.parameters}")
            return
        }
        ARouter.getInstance().build("/selectBook/GoodsDetailActivity")
            .withString("MARKET_GOODS_SPU_ID", spuId)
            .navigation()
    }
}
