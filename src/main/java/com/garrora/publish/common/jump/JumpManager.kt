/*
 * Routes jump URLs to page-jump strategies and can hold one pending jump to replay later. JumpUtil
 * parses a URL into a JumpBean, and JumpFactory builds a StrategyJump for it. createStrategy
 * rejects the jump when the scheme, path or parameters fail, and calls the matching error hook on
 * the strategy. Immediate jumps run through jump(url, ...) or onFireJump; a jump the strategy
 * reports as not consumed is kept in strategyJump, and jump(waitMode, callback) replays it later.
 * All state lives in the single shared instance, so every caller sees the same pending jump.
 */
package com.garrora.publish.common.jump

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.bean.JumpCallbackBean
import com.garrora.publish.common.jump.page.PageActivateCameraJump
import com.garrora.publish.common.jump.page.PageAddressListJump
import com.garrora.publish.common.jump.page.PageAttentionJump
import com.garrora.publish.common.jump.page.PageBaseJump
import com.garrora.publish.common.jump.page.PageBookAiQaJump
import com.garrora.publish.common.jump.page.PageBookAiQaQuickJump
import com.garrora.publish.common.jump.page.PageBookCameraCorrectJump
import com.garrora.publish.common.jump.page.PageBookClassifyJump
import com.garrora.publish.common.jump.page.PageBookSpokenMockJump
import com.garrora.publish.common.jump.page.PageCorrectCameraJump
import com.garrora.publish.common.jump.page.PageDisneyAudioJump
import com.garrora.publish.common.jump.page.PageFakeLveJump
import com.garrora.publish.common.jump.page.PageIntelligenceCameraJump
import com.garrora.publish.common.jump.page.PageLoginJump
import com.garrora.publish.common.jump.page.PageLooseLeafJump
import com.garrora.publish.common.jump.page.PageMainDisCoverJump
import com.garrora.publish.common.jump.page.PageMainJump
import com.garrora.publish.common.jump.page.PageMainMineJump
import com.garrora.publish.common.jump.page.PageMainShelfJump
import com.garrora.publish.common.jump.page.PageMainStudyJump
import com.garrora.publish.common.jump.page.PageOpenBookJump
import com.garrora.publish.common.jump.page.PageOpenListeningJump
import com.garrora.publish.common.jump.page.PagePDFPreviewJump
import com.garrora.publish.common.jump.page.PageScanLearnJump
import com.garrora.publish.common.jump.page.PageScanLearnXSJump
import com.garrora.publish.common.jump.page.PageScanResultJump
import com.garrora.publish.common.jump.page.PageSearchJump
import com.garrora.publish.common.jump.page.PageSettingJump
import com.garrora.publish.common.jump.page.PageShopDetailJump
import com.garrora.publish.common.jump.page.PageStudyContentDetailJump
import com.garrora.publish.common.jump.page.PageUserInfoJump
import com.garrora.publish.common.jump.page.PageVideoListJump
import com.garrora.publish.common.jump.page.PageWebJump
import com.garrora.publish.common.jump.page.PageWordAppJump
import com.garrora.publish.common.jump.page.PageWxMiniProgramJump
import com.garrora.publish.common.jump.page.RAZChapterDetailJump
import com.garrora.publish.common.jump.page.RAZEvaJump
import com.garrora.publish.common.jump.page.ReadTreeChapterDetailJump
import com.garrora.publish.common.jump.strategy.StrategyJump
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.openinstall.OpenInstallManager

class JumpManager private constructor() {

    /**
     * The one pending jump. It is set when a strategy reports it did not consume a jump, or by
     * saveJumpData. It is cleared by clearData or by a consumed replay. Only one is kept, so a
     * newer pending jump replaces an older one.
     */
    private var strategyJump: StrategyJump? = null

    /**
     * Whitelist of accepted paths: createStrategy refuses any non-empty path missing here, and
     * getJumpPageClass reads page classes from it. Several keys share a class; "/10005", "/10010"
     * and "/10017" all map to PageMainShelfJump, and "/10007" and "/main" both map to
     * PageMainJump.
     */
    private val jumpMap: Map<String, Class<out PageBaseJump>> = mutableMapOf(
        "/10001" to PageWebJump::class.java,
        "/10002" to PageVideoListJump::class.java,
        "/10003" to PageSettingJump::class.java,
        "/10004" to PageAddressListJump::class.java,
        "/10005" to PageMainShelfJump::class.java,
        "/10010" to PageMainShelfJump::class.java,
        "/10006" to PageMainStudyJump::class.java,
        "/10007" to PageMainJump::class.java,
        "/main" to PageMainJump::class.java,
        "/10008" to PageSearchJump::class.java,
        "/10009" to PageShopDetailJump::class.java,
        "/10011" to PageBookClassifyJump::class.java,
        "/10013" to PageIntelligenceCameraJump::class.java,
        "/10014" to PageActivateCameraJump::class.java ,
        "/10027" to PageCorrectCameraJump::class.java ,
        "/10015" to PageMainMineJump::class.java,
        "/10012" to PageLoginJump::class.java,
        "/10016" to PageScanResultJump::class.java,
        "/20002" to PageStudyContentDetailJump::class.java,
        "/10017" to PageMainShelfJump::class.java,
        "/10018" to PageUserInfoJump::class.java,
        "/10019" to PageMainDisCoverJump::class.java,
        "/20006" to PageAttentionJump::class.java,
        "/20010" to RAZEvaJump::class.java,
        "/20015" to RAZChapterDetailJump::class.java,
        "/10020" to PageFakeLveJump::class.java,
        "/10023" to PageWxMiniProgramJump::class.java,
        "/20013" to PageDisneyAudioJump::class.java,
        "/10024" to PagePDFPreviewJump::class.java ,
        "/20018" to ReadTreeChapterDetailJump::class.java,
        "/20019" to PageLooseLeafJump::class.java,
        "/20020" to PageWordAppJump::class.java,
        "/30001" to PageBookSpokenMockJump::class.java,
        "/30002" to PageBookAiQaJump::class.java,
        "/30003" to PageBookAiQaQuickJump::class.java,
        "/30004" to PageBookCameraCorrectJump::class.java,
        "/20021" to PageScanLearnJump::class.java,
        "/20023" to PageScanLearnXSJump::class.java,
        "/20022" to PageOpenBookJump::class.java,
        "/20024" to PageOpenListeningJump::class.java,
    )

    /**
     * Set from outside; while it is null, openBook and openListening do nothing.
     */
    var bookShelfJumpKit : IBookShelfJumpKit? = null
    var customOpenBookCallBack : OpenBookCallback? = null

    companion object {
        private  const val TAG = "JumpManager"

        /**
         * Built on first access; the synchronized lazy mode gives concurrent first callers the
         * same JumpManager.
         */
        @get:JvmName("lazyInstance") private val instance: JumpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            JumpManager()
        }

        @JvmStatic fun getInstance(): JumpManager = instance
    }

    /**
     * Uses typeMode 1, the same value jump takes by default.
     */
    fun jumpDefault(jumpUrl: String?) {
        jump(jumpUrl, 1)
    }

    fun jumpDefault(jumpUrl: String?, customMap: Map<String, Any>) {
        jump(jumpUrl, 1, customMap)
    }

    fun jump(
        jumpUrl: String?,
        typeMode: Int = 1,
        customMap: Map<String, Any>? = null
    ) {
        // When createStrategy returns null, its error hook has already run and nothing else
        // happens here.
        BookLogger.i(TAG, "jumpUrl=$jumpUrl, typeMode=$typeMode, map is null:${customMap==null}")
        val jump = createStrategy(jumpUrl, typeMode, customMap)
        if (jump != null) {
            // If the strategy reports isConsume false, it is stored as the pending jump so a later
            // jump(waitMode, callback) can retry it.
            jump.jump { isConsume: Boolean ->
                BookLogger.d(TAG, "jump--isConsume = $isConsume")
                if (!isConsume) {
                    strategyJump = jump
                }
            }
        }
    }

    /**
     * Returns null on the first failing check, in this order: unparseable URL (no strategy built,
     * no hook), bad scheme (onSchemeError), non-empty path missing from jumpMap (jumpMatchNone),
     * bad parameters (onParamParseError).
     */
    private fun createStrategy(
        jumpUrl: String?,
        typeMode: Int = 1,
        customMap: Map<String, Any>? = null
    ): StrategyJump? {
        BookLogger.d(TAG, "createStrategy--start")
        // A null jumpUrl is parsed as an empty string.
        val jumpBean = JumpUtil.parseUrl(jumpUrl.orEmpty(), typeMode, customMap)
        if (jumpBean == null) {
            BookLogger.d(TAG, "createStrategy--1 : jumpUrl = $jumpUrl")
            return null
        }

        val jump = JumpFactory.createJumpStrategy(jumpBean)
        // The bean is attached and initData runs before the checks, so every error hook below acts
        // on an initialised strategy.
        jump.jumpBean = jumpBean
        jump.initData()

        if (!JumpUtil.checkScheme(jumpBean.scheme)) {
            BookLogger.d(TAG, "createStrategy--2 : scheme config is wrong")
            jump.onSchemeError()
            return null
        }

        // A null or empty path skips the whitelist check and goes on to the parameter check.
        val path = jumpBean.path ?: ""
        if (!TextUtils.isEmpty(path) && !jumpMap.containsKey(path)) {
            BookLogger.d(TAG, "createStrategy--3 : path = $path")
            jump.jumpMatchNone()
            return null
        }

        if (!jumpBean.parametersRight) {
            BookLogger.d(TAG, "createStrategy--4 : parameter = ${jumpBean.parameters}")
            jump.onParamParseError()
            return null
        }

        BookLogger.d(TAG, "createStrategy--5")
        return jump
    }

    /**
     * True when nothing is pending or the pending strategy holds no bean.
     */
    fun isJumpDataNull(): Boolean {
        return strategyJump?.jumpBean == null
    }

    /**
     * With nothing pending the right side is null, so the result is false for every typeMode.
     */
    fun isJumpType(typeMode: Int): Boolean {
        return typeMode == strategyJump?.jumpBean?.typeMode
    }

    /**
     * Stores a valid strategy as pending without running it. An invalid URL leaves any earlier
     * pending jump in place.
     */
    fun saveJumpData(
        jumpUrl: String?,
        typeMode: Int = 1,
        customMap: Map<String, Any>? = null
    ) {
        BookLogger.d(TAG, "saveJumpData--start")
        val jump = createStrategy(jumpUrl, typeMode, customMap)
        if (jump != null) {
            strategyJump = jump
        }
    }

    /**
     * Handles intents that open the app from outside. An empty dataString only reports back. On a
     * cold start, an OpenInstall wake-up reports back without jumping; any other link fires the
     * intent URL with mode 3. On a warm start, an OpenInstall wake-up first asks
     * OpenInstallManager for its URL and fires that with mode 4; a plain link fires with mode 3.
     * In the firing paths, onFireJump invokes fireJumpCallback.
     */
    fun onFireOutLinkJump(
        activity: FragmentActivity,
        intent: Intent?,
        isOpenInstallWakeUp: Boolean,
        fireJumpCallback: ((jumpCallbackBean: JumpCallbackBean) -> Unit)
    ) {
        val isTaskRoot = isTaskRoot()
        val url = intent?.dataString ?: ""
        if (TextUtils.isEmpty(url)) {
            BookLogger.d(TAG, "onFireOutLinkJump--intent dataString is null")
            fireJumpCallback(JumpCallbackBean(isTaskRoot))
            return
        }

        if (isTaskRoot) {
            // 冷启动外链跳转
            BookLogger.d(TAG, "onFireOutLinkJump--1")
            if (isOpenInstallWakeUp) {   // openinstall 冷启动时直接回调
                fireJumpCallback(JumpCallbackBean(isTaskRoot))
            } else {
                onFireJump(url, 3, fireJumpCallback = fireJumpCallback)
            }
        } else {
            // 非冷启动唤醒
            if (isOpenInstallWakeUp) {
                // openInstall唤起
                BookLogger.d(TAG, "onFireOutLinkJump--2--热启，获取openinstall参数")
                OpenInstallManager.getWakeUp(activity, intent) { openUrl: String? ->
                    onFireJump(openUrl, 4, fireJumpCallback = fireJumpCallback)
                }
            } else {
                // 普通外链跳转
                BookLogger.d(TAG, "onFireOutLinkJump--3--热启，普通外链跳转")
                onFireJump(url, 3, fireJumpCallback = fireJumpCallback)
            }
        }
    }

    /**
     * Counts as a cold start when launch has not been marked, or when at most one activity is on
     * the stack. For example, two open activities after launch give false.
     */
    private fun isTaskRoot(): Boolean {
        return !AppConfig.hasLaunchStated || ActivityUtils.getStackActivityCount() <= 1
    }

    /**
     * Fires a URL in the given mode and always reports back through fireJumpCallback with the
     * task-root flag. An empty URL goes to a strategy built from a bare JumpBean(mode) via
     * jumpWhileUrlEmpty. An invalid URL reports back at once, after its error hook.
     */
    fun onFireJump(
        jumpUrl: String?,
        mode: Int,
        customMap: Map<String, Any>? = null,
        fireJumpCallback: ((jumpCallbackBean: JumpCallbackBean) -> Unit)
    ) {
        val isTaskRoot = isTaskRoot()
        BookLogger.d(TAG, "onFireJump----1: typeMode=$mode,isRoot=$isTaskRoot")
        val schemeUrl = jumpUrl ?: ""

        BookLogger.d(TAG, "onFireJump----2: schemeUrl=$schemeUrl")
        if (TextUtils.isEmpty(schemeUrl)) {
            BookLogger.d(TAG, "onFireJump----3: schemeUrl is null")

            // url为空时交由跳转策略处理
            val defaultJumpBean = JumpBean(mode)
            JumpFactory.createJumpStrategy(defaultJumpBean).jumpWhileUrlEmpty(isTaskRoot) {
                fireJumpCallback(JumpCallbackBean(isTaskRoot))
            }
            return
        }

        BookLogger.d(TAG, "onFireJump----4: schemeUrl is not null")
        val jump: StrategyJump? = createStrategy(schemeUrl, mode, customMap)
        if (jump == null) {
            fireJumpCallback(JumpCallbackBean(isTaskRoot))
            return
        }

        // Drops any earlier pending jump first, so only this strategy can become pending.
        clearData()
        jump.onFireJump(isTaskRoot) { isConsume: Boolean ->
            BookLogger.d(TAG, "onFireJump----5: isConsume = $isConsume")
            // Stored before the callback fires, so the caller already sees the new pending state.
            if (!isConsume) {
                strategyJump = jump
            }
            fireJumpCallback(JumpCallbackBean(isTaskRoot))
        }
    }

    /**
     * Replays the pending jump only when its waitMode equals the one requested. It returns quietly
     * when nothing is pending, and jumpCallback is not called on a mode mismatch.
     */
    fun jump(waitMode: Int = 0, jumpCallback: ((jumpBean: JumpBean) -> Unit)? = null) {
        val jump = strategyJump ?: return
        val jumpBean = jump.jumpBean ?: return
        // -1 表示任意等待模式
        if (jumpBean.waitMode == waitMode || waitMode == -1) {
            // A consumed replay clears the pending jump; an unconsumed one stays for another try.
            // jumpCallback gets the bean in both cases.
            jump.jump { isConsume: Boolean ->
                if (isConsume) {
                    clearData()
                }
                jumpCallback?.invoke(jumpBean)
            }
        }
    }

    /**
     * Changes waitMode only if it is currently oldMode. For example, replaceMode(0, 2) makes a
     * pending bean with waitMode 0 answer jump(2, ...) instead of jump(0, ...).
     */
    fun replaceMode(oldMode: Int, newMode: Int) {
        strategyJump?.jumpBean?.let {
            if (it.waitMode == oldMode) {
                it.waitMode = newMode
            }
        }
    }

    fun clearData() {
        strategyJump = null
    }

    /**
     * Returns null for a path that is not in jumpMap.
     */
    fun getJumpPageClass(path: String): Class<out PageBaseJump>? {
        return jumpMap[path]
    }

    /**
     * When bookShelfJumpKit is unset, the call is skipped and callback is never invoked.
     */
    fun openBook(bookUnionId: String, callback : OpenBookCallback? = null){
        bookShelfJumpKit?.bookShelfBookWithBookUnionId(bookUnionId,callback)
    }

    /**
     * Passes the three ids to bookShelfJumpKit unchanged; it does nothing when the kit is unset.
     */
    fun openListening(bookUnionId: String, layer_unionid: String, playlist_unionid: String, callback : OpenBookCallback? = null){
        bookShelfJumpKit?.openPayService(bookUnionId,layer_unionid,playlist_unionid,callback)
    }
}
