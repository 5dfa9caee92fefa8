package com.garrora.publish.common.jump.strategy

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.JumpUtil
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.page.PageBaseJump
import com.garrora.publish.common.jump.page.PageMainJump
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

/**
 * Runs one parsed jump: typeMode 1 is an in-app jump, 2 push, 3 outside link, 4 OpenInstall and
 * 5 WeChat. A jump that cannot run yet (no screen of the app is up, or a cold start) reports
 * isConsume false and stays pending in JumpManager until MainActivity replays it.
 */
class StrategyJump {

    var jumpBean: JumpBean? = null

    private var pageJump: PageBaseJump? = null

    /**
     * Picks the page for the bean's path; an empty path opens the main page.
     */
    fun initData() {
        val path = jumpBean?.path.orEmpty()
        val pageClass: Class<out PageBaseJump>? = if (path.isEmpty()) PageMainJump::class.java
        else JumpManager.getInstance().getJumpPageClass(path)
        pageJump = try {
            pageClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: Exception) {
            BookLogger.e(TAG, "initData: ${e.message}")
            null
        }
    }

    fun onSchemeError() {
        BookLogger.e(TAG, "scheme error: ${jumpBean?.jumpUrl}")
    }

    /**
     * A path this version does not know comes from a newer server or app.
     */
    fun jumpMatchNone() {
        BookLogger.e(TAG, "path not supported: ${jumpBean?.path}")
        JumpUtil.toastVersionTooLow()
    }

    fun onParamParseError() {
        BookLogger.e(TAG, "parameters error: ${jumpBean?.parameters}")
    }

    /**
     * Opens the page when a screen of the app is up; otherwise reports not consumed.
     */
    fun jump(callback: (isConsume: Boolean) -> Unit) {
        val bean = jumpBean
        val page = pageJump
        if (bean == null || page == null) {
            callback(true)
            return
        }
        if (ActivityUtils.getTopActivity() == null) {
            callback(false)
            return
        }
        runPage(page, bean)
        callback(true)
    }

    /**
     * A jump fired from outside the app. On a cold start the main screen is not up yet, so the
     * jump waits (isConsume false) for MainActivity to replay it; push and WeChat entries also
     * start the app. On a warm start the page opens at once.
     */
    fun onFireJump(isTaskRoot: Boolean, callback: (isConsume: Boolean) -> Unit) {
        val bean = jumpBean
        val page = pageJump
        if (bean == null || page == null) {
            callback(true)
            return
        }
        if (isTaskRoot) {
            launchAppIfNeeded(bean.typeMode)
            callback(false)
            return
        }
        runPage(page, bean)
        callback(true)
    }

    /**
     * Nothing to open: push and WeChat entries only bring the app up.
     */
    fun jumpWhileUrlEmpty(isTaskRoot: Boolean, callback: () -> Unit) {
        BookLogger.d(TAG, "jumpWhileUrlEmpty: isTaskRoot=$isTaskRoot")
        launchAppIfNeeded(jumpBean?.typeMode ?: 1)
        callback()
    }

    private fun runPage(page: PageBaseJump, bean: JumpBean) {
        BookLogger.i(TAG, "jump ${page.javaClass.simpleName}: ${bean.jumpUrl}")
        ThreadUtils.runOnUiThread(Runnable {
            try {
                page.jump(bean)
            } catch (e: Exception) {
                BookLogger.e(TAG, "page jump error: ${e.message}")
            }
        })
    }

    /**
     * Push (2) and WeChat (5) entries are not the launcher, so they bring the app up: the main
     * screen when the app has already been launched (its onNewIntent replays a pending jump), else
     * the launcher. The launcher itself (outside link 3) and OpenInstall (4) are already on the way
     * in.
     */
    private fun launchAppIfNeeded(typeMode: Int) {
        if (typeMode != 2 && typeMode != 5) {
            return
        }
        if (AppConfig.hasLaunchStated) {
            ARouter.getInstance().build("/app/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
            return
        }
        val context = ContextManager.getContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "StrategyJump"
    }
}
