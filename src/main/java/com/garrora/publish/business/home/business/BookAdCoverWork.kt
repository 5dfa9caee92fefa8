/*
 * Decides whether to cover the home screen with a splash ad, shows it, runs its countdown, reports
 * clicks, and keeps the ad list and its downloaded resources cached on the device. getAdData
 * fetches the server list, merges the first ad into the cached list (JSON under keyCacheAd) and
 * starts downloads. Each download later writes its file path back into the saved entry through
 * updateSingleAdDataResource. A later checkAdShow reads that list, validates entry 0 with
 * checkAdLegal, then inflates and fills the views and starts the countdown, telling the listener
 * what happens. The synchronized read/write methods share the instance lock, because downloads and
 * fetches update the same stored list from background threads.
 */
package com.garrora.publish.business.home.business

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.api.HomeRepository
import com.garrora.publish.business.home.bean.SplashAdData
import com.garrora.publish.business.home.bean.SplashListBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.common.bean.BookLottieResourceExtension
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.common.utils.MD5Util
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 美术书首页广告渲染类
 */
class BookAdCoverWork : View.OnClickListener {

    /**
     * Both views stay null until initView inflates the stub, so every use before showAdView goes
     * through safe calls.
     */
    private var adBottomView: LottieAnimationView? = null//底部层的view
    private var adHotArea: LottieAnimationView? = null//热区的view
    internal var tvCountTime: TextView? = null//倒计时时间
    internal var bookAdOperationListener: BookAdOperationListener? = null
    /**
     * Set only when checkAdShow finds a valid ad; onClick and postClickEventData read it, and no
     * click event is sent while it is null.
     */
    private var currentAdData: SplashAdData? = null //当前展示的广告的数据

    //广告的高，固定宽度，规定比例设置
    private val hotPicHeight = ScreenUtil.getScreenWidth(ContextManager.getContext()) * 420 / 750

    /**
     * These strings are the event and click types passed to postAdClickEvent.
     */
    private val eventAdType = "2"//埋点类型：开屏广告
    private val typeClickHotArea = "1"//点击热区
    private val typeClickJump = "2"//点击跳过
    internal val typeClickCountDown = "3"//倒计时结束
    private val repository: HomeRepository by lazy {
        HomeRepository()
    }
    /**
     * The countdown shows "5s" at start, then emits 5, 4, … 0 with a 1 s delay before each, so it
     * finishes after about 6 seconds.
     */
    internal val totalTime = 5//倒计时时间5s
    /**
     * With 23 cached entries, clearExtraResource keeps indices 0 to 19 and deletes the files of
     * entries 20 to 22.
     */
    private val maxCacheSize = 20 //本地最大缓存20个广告
    private val keyCacheAd = "key_cache_ad_list"//广告本地缓存，最大缓存20个
    private val keyCacheSwitch = "key_cache_ad_switch"//广告本地缓存开关

    /**
     * 初始化，设置监听
     * @param adViewSub  广告布局的ViewStub
     */
    private fun initView(adViewSub: ViewStub) {
        // A ViewStub can be inflated only once, so this path must run at most once per stub.
        val viewRoot = adViewSub.inflate()
        adBottomView =
            viewRoot.findViewById<LottieAnimationView>(R.id.ad_bottom_cover)//设置覆盖层的资源
        adHotArea = viewRoot.findViewById<LottieAnimationView>(R.id.ad_hot_area)//设置热区的资源
        viewRoot.findViewById<LinearLayout>(R.id.ll_ad_jump_ad).setOnClickListener(this)//跳过广告按钮
        adHotArea?.setOnClickListener(this)//热区点击事件

        tvCountTime = viewRoot.findViewById<TextView>(R.id.tv_ad_count_time)
        // The cast needs the hot area's parent to be a ConstraintLayout; the height follows
        // 750:420, e.g. width 1080 gives 1080*420/750 = 604 after integer division.
        val layoutParams = adHotArea?.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.height = hotPicHeight

        if (AppConfig.isPadDevice) {//平板展示适配
            adBottomView?.scaleType =
                ImageView.ScaleType.FIT_XY//Pad上lottie会被拉伸显示，避免这个问题统一处理成拉伸展示
            adHotArea?.scaleType = ImageView.ScaleType.FIT_XY
        }

        //设置lottie的失败监听
        LottieSafeLoader.setSafeFailureListener(adBottomView) {
            BookLogger.i(TAG, "lottie资源加载失败${it?.message}")
        }
        LottieSafeLoader.setSafeFailureListener(adHotArea) {
            BookLogger.i(TAG, "lottie资源加载失败${it?.message}")
        }
    }

    /**
     * 验证是否展示广告
     */
    fun checkAdShow(
        context: FragmentActivity,
        adViewSub: ViewStub,
        listener: BookAdOperationListener
    ) {
        // Stored first so that the no-ad branch below can also report through it.
        this.bookAdOperationListener = listener
        var adData: SplashAdData? = null
        //检测是否登录
        val isLogin = BookUserManager.getInstance().isLogin
        //检测广告开关状态
        val switchValue = getAdSwitchStatus()
        // The switch defaults to true when nothing was stored, so only a fetch that returned an
        // empty list turns ads off.
        if (isLogin && switchValue) {
            // The coroutine is bound to the activity's lifecycle and is cancelled with it.
            context.lifecycleScope.launch {
                // Prefs parsing and file-existence checks run off the main thread; only entry 0 is
                // checked, which is the newest because getAdData inserts at index 0.
                adData = withContext(Dispatchers.IO) {
                    val localAdData = getLocalAdData()
                    if (localAdData.isNullOrEmpty()) {
                        return@withContext null//表示没有广告展示
                    } else {
                        return@withContext checkAdLegal(localAdData[0])
                    }
                }
                BookLogger.d(TAG, "获取的本地广告" + adData)
                // The listener learns whether an ad will show once per call, before any view is
                // built.
                bookAdOperationListener?.onIsShowAdPage(adData != null)
                adData?.let {
                    HomeTrackUtil.splashAdShow(it.id, it.title)
                    // Set before the views exist so that clicks and the countdown event can report
                    // this ad.
                    this@BookAdCoverWork.currentAdData = adData
                    showAdView(context, adViewSub, it)
                    showCountDown(context)
                }
            }
        } else {
            bookAdOperationListener?.onIsShowAdPage(false)
        }
    }

    //开屏广告UI的展示
    private fun showAdView(context: FragmentActivity, adViewSub: ViewStub, adData: SplashAdData) {
        //初始化UI
        initView(adViewSub)
        //底部的lottie资源，热区lottie资源
        val bottomCoverIsUrl = isLocalLottieFile(adData.bottomUrl)
        // True when the URL is classed as a JSON or ZIP lottie resource, otherwise it is loaded as
        // an image; both branches load the remote URL, while the local file fields only decide in
        // checkAdLegal whether the ad is shown.
        val hotAreaIsUrl = isLocalLottieFile(adData.hotUrl)
        //底部的层的lottie设置
        if (bottomCoverIsUrl) {
            loadLottieComposition(adData.bottomUrl, adBottomView)
        } else {
            ImageLoadingUtil.loadImg(context, adData.bottomUrl, adBottomView as ImageView?)
        }
        //热区层的资源设置
        if (hotAreaIsUrl) {
            loadLottieComposition(adData.hotUrl, adHotArea)
        } else {
            ImageLoadingUtil.loadImg(context, adData.hotUrl, adHotArea as ImageView?)
        }
    }

    //判断文件是否是lottie的文件
    private fun isLocalLottieFile(url: String?): Boolean {
        val lottieExtension: BookLottieResourceExtension = BookLottieResourceExtension.forFile(url)
        return lottieExtension in arrayOf(
            BookLottieResourceExtension.JSON,
            BookLottieResourceExtension.ZIP
        )
    }

    //加载lottie资源
    private fun loadLottieComposition(url: String?, adBottomView: LottieAnimationView?) {
        // Lottie resources loop forever until release clears the animation.
        adBottomView?.repeatCount = LottieDrawable.INFINITE
        adBottomView?.setAnimationFromUrl(url)
    }

    //倒计时
    private fun showCountDown(context: FragmentActivity) {
        context.lifecycleScope.launch {
            // 使用 Flow 实现倒计时
            flow {
                // Inclusive range, so there are six emissions with a one-second delay before each.
                for (i in totalTime downTo 0) {
                    delay(1_000)
                    emit(i)
                }
            }
                .onStart {
                    tvCountTime?.text = "${totalTime}s"
                }
                .onCompletion { cause ->
                    if (cause == null) {
                        bookAdOperationListener?.onAdCountDownFinishListener()
                        postClickEventData(typeClickCountDown)
                    }
                }
                .catch { e ->
                    // 忽略异常
                }
                .collect { remainingTime ->
                    tvCountTime?.text = "${remainingTime}s"
                }
        }
    }

    /**
     * 获取广告数据
     */
    fun getAdData() {
        var splashListBean: SplashListBean? = null
        // Runs on GlobalScope, independent of any screen lifecycle.
        GlobalScope.launch {
            val response = repository.getHomeAdData()
            if (response.isSuccess) {
                splashListBean = response.data
                //未请求到广告数据
                if (ObjectUtils.isEmpty(splashListBean?.list)) {
                    saveAdSwitch(false)//存储不存在广告
                } else {
                    saveAdSwitch(true)//存储存在广告
                    // A missing cache is treated as an empty list.
                    val localAdData = getLocalAdData() ?: mutableListOf()
                    // Only the first ad from the server is cached on each fetch.
                    splashListBean?.list?.get(0)?.let { adData ->
                        //资源URL为空，不处理
                        if (adData.bottomUrl.isNullOrEmpty()) return@launch
                        if (adData.hotUrl.isNullOrEmpty()) return@launch

                        //处理相同id的缓存广告，资源URL变化则删除旧文件
                        val iterator = localAdData.iterator()
                        while (iterator.hasNext()) {
                            val cachedData = iterator.next()
                            if (TextUtils.equals(cachedData.id, adData.id)) {
                                //资源id相同，需要处理新的URL是否相同
                                if (TextUtils.equals(cachedData.bottomUrl, adData.bottomUrl)) {
                                    //底部资源相同
                                    adData.bottomLocalFile = cachedData.bottomLocalFile
                                } else {
                                    //不一样
                                    cachedData.bottomLocalFile?.let { fileName ->
                                        FileUtil.deleteFile(fileName)
                                    }
                                }

                                if (TextUtils.equals(cachedData.hotUrl, adData.hotUrl)) {
                                    //热区资源相同
                                    adData.hotLocalFile = cachedData.hotLocalFile
                                } else {
                                    //源文件删除
                                    cachedData.hotLocalFile?.let { fileName ->
                                        FileUtil.deleteFile(fileName)
                                    }
                                }
                                // 删除重复项
                                iterator.remove()
                            }
                        }
                        // The merged ad goes to index 0, the only entry checkAdShow reads; it is
                        // saved before the downloads below start, and they find this entry by id
                        // in the saved list.
                        localAdData.add(0, adData)
                        //重新保存资源
                        updateLocalAdDates(localAdData)
                        //底部资源或者热区资源不存在，需要重新下载并进行缓存
                        if (adData.bottomLocalFile.isNullOrEmpty() || !FileUtil.fileExits(adData.bottomLocalFile)) {
                            adData.bottomUrl?.let { downloadResource(true, adData.id, it) }//底部资源下载
                        }
                        if (adData.hotLocalFile.isNullOrEmpty() || !FileUtil.fileExits(adData.hotLocalFile)) {
                            adData.hotUrl?.let { downloadResource(false, adData.id, it) }//下载热区资源
                        }
                        // Trimming runs on another thread and reads the list just saved.
                        clearExtraResource()
                    }
                }
            }
        }
    }

    /**
     * 根据URL下载对应资源
     * @param isBottom 是否是底部资源
     */
    private fun downloadResource(isBottom: Boolean, adId: String?, url: String) {
        // Uses the same JSON/ZIP classification as isLocalLottieFile, so display and download
        // agree on the resource kind.
        val assetExtension = BookLottieResourceExtension.forFile(url)
        if (assetExtension in listOf(BookLottieResourceExtension.JSON, BookLottieResourceExtension.ZIP)) {
            downLoadLottie(isBottom, adId, url)
        } else {
            //图片文件下载
            downLoadPic(isBottom, adId, url)
        }
    }

    /**
     * 清理多出缓存的广告资源
     */
    private fun clearExtraResource() {
        // Trims on an IO thread; the returned list is not used by onSuccess.
        ThreadUtils.executeByIo(object :
            ThreadUtils.SimpleTask<List<SplashAdData>>() {
            override fun doInBackground(): List<SplashAdData>? {
                return synchronized(this@BookAdCoverWork) {
                val localAdData = getLocalAdData()
                localAdData?.let {
                    //清除资源缓存
                    if (localAdData.size > maxCacheSize) {
                        // Entries from index maxCacheSize to the end are the oldest; their files
                        // are deleted before they are removed from the stored list.
                        val extraList = localAdData.subList(maxCacheSize, localAdData.size)
                        for (data in extraList) {
                            data.bottomLocalFile?.let {
                                FileUtil.deleteFile(it)
                            }
                            data.hotLocalFile?.let {
                                FileUtil.deleteFile(it)
                            }
                        }
                        localAdData.removeAll(extraList)
                        updateLocalAdDates(localAdData)
                    }
                }
                localAdData
                }
            }

            override fun onSuccess(result: List<SplashAdData>?) {
            }
        })
    }

    /**
     * 下载图片文件
     */
    internal fun downLoadPic(isBottom: Boolean, adId: String?, url: String) {
        // The bottom layer is sized to the full screen height, the hot area to hotPicHeight.
        val screenHeight = ScreenUtil.getScreenHeight(ContextManager.getContext())
        var picHeight = screenHeight
        if (!isBottom) {
            //热区高度动态计算
            picHeight = hotPicHeight
        }
        // Glide downloads the URL built from the screen width and the chosen height, not the raw
        // URL.
        val aliPicUrl = CommonUtil.getAliPicUrl(
            url,
            ScreenUtil.getScreenWidth(ContextManager.getContext()),
            picHeight
        )
        ThreadUtils.executeByIo(object :
            ThreadUtils.SimpleTask<File?>() {
            override fun doInBackground(): File? {
                try {
                    // The blocking get is allowed here because this runs on an IO thread; any
                    // failure is logged and gives null, so nothing is recorded.
                    return Glide.with(ContextManager.getContext()).downloadOnly().load(aliPicUrl)
                        .submit().get()
                } catch (e: Exception) {
                    BookLogger.e(TAG, "图片下载错误 " + url, e.message)
                    return null
                }
            }

            // The absolute path of the downloaded file is written into the cached entry with this
            // ad id.
            override fun onSuccess(result: File?) {
                result?.let {
                    updateSingleAdDataResource(isBottom, adId, it.absolutePath)
                }
            }
        })
    }

    /**
     * 下载lottie文件
     */
    internal fun downLoadLottie(isBottom: Boolean, adId: String?, url: String) {
        //先看缓存，缓存没有，再进行下载
        val cachedFile = getCachedFile(url)
        cachedFile?.let {
            // An already cached file ends the work only when an entry with this id exists;
            // otherwise it falls through to a fresh download.
            val realData = updateSingleAdDataResource(isBottom, adId, it.absolutePath)
            if (realData != null) {
                return
            }
        }
        // The MD5 of the URL is the cache key given to Lottie.
        val fromUrl = LottieCompositionFactory.fromUrl(
            ContextManager.getContext(),
            url,
            MD5Util.getMD5Str(url)
        )
        fromUrl
            .addListener { composition ->
                // 下载和解析完成后再进行缓存
                if (composition != null) {
                    // After a successful load the file must be found under the name built by
                    // filenameForUrl in parentDir; if it is not found, no path is recorded.
                    val downloadFile = getCachedFile(url)
                    downloadFile?.let {
                        updateSingleAdDataResource(isBottom, adId, it.absolutePath)
                    }
                }
            }
            .addFailureListener { throwable ->
                // 处理失败情况
                BookLogger.d(TAG, "lottie 下载失败" + url + "," + throwable.message)
            }
    }

    /**
     * 根据URL，从本地获取对应的缓存文件
     */
    private fun getCachedFile(url: String): File? {
        // JSON is checked before ZIP, so a JSON file wins when both exist.
        val jsonFile = File(
            parentDir(),
            filenameForUrl(url, BookLottieResourceExtension.JSON)
        )
        if (jsonFile.exists()) {
            return jsonFile
        }
        //进行动画文件验证
        val zipFile = File(
            parentDir(),
            filenameForUrl(url, BookLottieResourceExtension.ZIP)
        )
        if (zipFile.exists()) {
            return zipFile
        }
        return null
    }

    /**
     * A plain file with the directory's name is deleted so that mkdirs can create the directory.
     */
    private fun parentDir(): File {
        val cacheDir = File(ContextManager.getContext().getCacheDir(), "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    private fun filenameForUrl(url: String, extension: BookLottieResourceExtension): String {
        return "lottie_cache_" + url.replace("\\W+".toRegex(), "") + extension.extension
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ll_ad_jump_ad) {//跳过广告按钮
            HomeTrackUtil.splashAdJumpClick(currentAdData?.id, currentAdData?.title)
            bookAdOperationListener?.onJumpAdClickListener()
            postClickEventData(typeClickJump)
        } else if (id == R.id.ad_hot_area) {//热区点击事件
            // A null or empty jumpUrl makes hot-area clicks do nothing, with no event or callback.
            currentAdData?.jumpUrl?.let {
                if (it.isNotEmpty()) {
                    JumpManager.getInstance()
                        .saveJumpData(currentAdData?.jumpUrl, 1, null)
                    HomeTrackUtil.splashAdHotClick(currentAdData?.id, currentAdData?.title)
                    bookAdOperationListener?.onHotAreaClickListener()
                    postClickEventData(typeClickHotArea)
                }
            }
        }
    }

    //提交广告点击数据
    internal fun postClickEventData(clickType: String) {
        // Nothing is sent after release or before an ad is shown; a null id is sent as an empty
        // string.
        currentAdData?.let {
            GlobalScope.launch {
                repository.postAdClickEvent(eventAdType, it.id ?: "", clickType)
            }
        }
    }

    //获取本地广告列表
    @Synchronized
    internal fun getLocalAdData(): MutableList<SplashAdData>? {
        // An empty stored string gives null, which callers treat as an empty cache.
        val sigleAdDataString: String? =
            BookShareDataManager.getInstance().getString(keyCacheAd, "", 1)
        if (!TextUtils.isEmpty(sigleAdDataString)) {
            val gson = GsonUtil.getInstance()
            // TypeToken keeps the generic element type so that Gson builds SplashAdData objects.
            val type: Type = object : TypeToken<List<SplashAdData>>() {
            }.getType()
            return gson.fromJson(sigleAdDataString, type)
        }
        return null
    }

    /**
     * 保存广告开关
     */
    private fun saveAdSwitch(value: Boolean) {
        BookShareDataManager.getInstance().put(keyCacheSwitch, value, 1)
    }

    /**
     * 获取广告展示总开关
     */
    private fun getAdSwitchStatus(): Boolean {
        //默认是开启广告开关
        return BookShareDataManager.getInstance().getBoolean(keyCacheSwitch, true, 1)
    }

    /**
     * 方法描述：根据keyCacheAd， 保存/更新 开屏广告的缓存内容
     */
    @Synchronized
    private fun updateLocalAdDates(splashAds: List<SplashAdData>?) {
        // A null list is ignored, while an empty list is saved and replaces the cache.
        if (splashAds != null) {
            val gson = GsonUtil.getInstance()
            val jsonString: String = gson.objToJson(splashAds)
            BookShareDataManager.getInstance().put(keyCacheAd, jsonString, 1)
        }
    }

    /**
     * 更新本地缓存
     */
    @Synchronized
    internal fun updateSingleAdDataResource(
        isBottom: Boolean,
        adId: String?,
        fileName: String
    ): SplashAdData? {

        //需要重新寻找这个资源，不能直接传递广告数据，可能在外部会对其有值的变更
        val localAdData = getLocalAdData()
        // Returns the updated entry, or null when no entry has this id; the list is saved again in
        // both cases.
        return localAdData?.find {
            TextUtils.equals(adId, it.id)
        }?.apply {
            this.isLegalUrl()
            if (isBottom) {
                this.bottomLocalFile = fileName
            } else {
                this.hotLocalFile = fileName
            }
        }.also {
            updateLocalAdDates(localAdData)
        }
    }

    //验证广告是否合格
    internal fun checkAdLegal(adData: SplashAdData?): SplashAdData? {
        // Times are compared in seconds, and unparsable values become 0: start 100, end 200 at
        // time 150 passes, while a missing start and end (0 and 0) fails the first check.
        if (adData == null) return null
        //判断广告时间是否展示一致
        val currentTime = System.currentTimeMillis() / 1000  //当前时间
        val startTimeMills: Long = DataTransferUtil.stringToLong(adData.startTime, 0)//广告开始时间
        val endTimeMills: Long = DataTransferUtil.stringToLong(adData.endTime, 0)//广告结束时间
        //开始时间和结束时间不合法
        if (startTimeMills >= endTimeMills) return null
        //当前时间不在广告时间范围内，也不合法
        if (currentTime < startTimeMills || currentTime > endTimeMills) return null
        //底部资源的URL或者热区URL不合法
        if (!adData.isLegalUrl()) return null
        //若底部资源为空或者热区资源为空，则不展示
        if (adData.bottomLocalFile == null || !FileUtil.fileExits(adData.bottomLocalFile) || adData.hotLocalFile == null || !FileUtil.fileExits(
                adData.hotLocalFile
            )
        ) {
            return null
        }
        return adData
    }

    /**
     * Clearing the listener and ad data stops later callbacks and click events from this object;
     * the countdown coroutine is not cancelled here.
     */
    fun release() {
        currentAdData = null
        adBottomView?.clearAnimation()
        adHotArea?.clearAnimation()
        bookAdOperationListener = null
    }

    /**
     * 描述：美术书开屏页面时间/点击事件的监听回调
     */
    interface BookAdOperationListener {
        fun onAdCountDownFinishListener()
        fun onJumpAdClickListener()
        fun onHotAreaClickListener()
        fun onIsShowAdPage(isShow: Boolean)
    }

    companion object {
        /**
         * Tag used for all log lines from this class.
         */
        val TAG: String = BookAdCoverWork::class.java.simpleName
    }
}
