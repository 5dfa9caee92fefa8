/*
 * Shows the goods detail header as a ViewPager whose first page may be a muted, autoplaying video
 * and whose other pages are images, with a video/image tab pair and a page counter.
 * updateHeadViewList builds the HeadView list and hands it to HeadViewAdapter, and instantiateItem
 * then loads each page's image or prepares the shared PlayerHelper for the video page. Page
 * selection, tab clicks and switchTab feed one another, and the early return in switchTab stops
 * that loop from repeating. Exposure and click events go to MarketTrackUtil, often with the player
 * info fetched through playerHelper.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketItemGoodsHeadPicBinding
import com.garrora.publish.business.market.goods.GoodsDetailActivity
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean.SpuInfo
import com.garrora.publish.business.market.recommend.Video
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.common.player.helper.PlayerHelper
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.widget.adapter.ViewEx
import com.garrora.publish.widget.adapter.ViewPagerAdapter

class GoodsHeadPicView
 : ConstraintLayout,View.OnClickListener {
    val TAG = javaClass.name
    // Null only if inflation in initView failed, which is why every access goes through a safe
    // call.
    private var binding: MarketItemGoodsHeadPicBinding? = null
    private var mHeadViewPagerAdapter: HeadViewAdapter? = null
    // Tracks which tab onSwitchTab last chose (true for video) and is read back by
    // isShowVideoPicItem.
    private var checkBoxVideo = true
    private var testBoolean = false
    private var lastValue = 0
    // Created lazily by loadVideo the first time a playable video page is built, so it stays null
    // for image-only goods and every use is null-guarded.
    var playerHelper: PlayerHelper?=null
    // Rebuilt from scratch on every updateHeadViewList call; when a video exists it is always at
    // index 0, and the tab, indicator and tracking code rely on that position.
    var viewList: MutableList<HeadView>?=null
    var spuInfo: SpuInfo?=null;
    // Set true once a video list is non-empty and not reset by updateHeadViewList; it gates the
    // top tab's visibility and the header ratio.
    var hasVideo=false;
    // Holds the playback position captured by resume/pause once at least 80% of the video has
    // played, and is reported in onBackPressed.
    private var currentPosition:Long=0;
    constructor(context: Context):super(context) {
        initView();
    }

    constructor(context: Context, attrs: AttributeSet):super(context,attrs) {
        initView();
    }

    constructor(context: Context, attrs: AttributeSet,defStyle: Int):super(context, attrs, defStyle) {
        initView();
    }

    private fun initView() {
        // Inflates the layout into this view and binds it; the adapter and listeners are attached
        // right away, so the pager exists before any data arrives.
        binding = MarketItemGoodsHeadPicBinding.bind(inflate(context, R.layout.market_item_goods_head_pic, this))
        mHeadViewPagerAdapter = HeadViewAdapter();
        binding?.vpGoodsDetailsHead?.adapter = mHeadViewPagerAdapter;
        registerListener();
    }

    override fun onClick(v: View?) {
    }

    fun setVisibilityTopTab(show: Boolean) {
        // The tab row shows only when the caller asks for it and a video page exists, so
        // image-only goods never show the video/image switch.
        binding?.vgGoodsDetailTopRadio?.visibility = if (show && hasVideo) View.VISIBLE else View.GONE

    }
    // Only the first video is used even when several are passed. For two image URLs and one video
    // the list becomes [video, image1, image2], so image pages start at index 1.
    fun updateHeadViewList(list : List<String>, videos: List<Video>?, spuInfo: SpuInfo) {
        viewList = ArrayList();
        this.spuInfo=spuInfo;
        if(!videos.isNullOrEmpty()){
            hasVideo=true;
            val video = videos[0]
            viewList!!.add(
                HeadView().setVideo(video).setView(
                    LayoutInflater.from(context).inflate(
                        R.layout.market_viewpager_videoitem,
                        binding?.vpGoodsDetailsHead, false
                    )
                )
            )
            binding?.vgGoodsDetailTopRadio?.visibility = View.VISIBLE;
            // On a fresh view the video tab is not yet selected, so this call gets past
            // switchTab's early return and runs onSwitchTab, which may start playback.
            switchTab(true)
            MarketTrackUtil.showProductDetailTopVideo(spuInfo)
        }

        // Runs after the video branch because setHeadRatio reads hasVideo to choose the aspect
        // ratio.
        setHeadRatio()

        for (s in list) {
            viewList!!.add(
                HeadView().setImageUrl(s).setView(
                    LayoutInflater.from(context).inflate(
                        R.layout.market_viewpager_videoitem,
                        binding?.vpGoodsDetailsHead, false
                    )
                )
            )
        }
        if(list.isNotEmpty()){
            MarketTrackUtil.showProductDetailTopImage(spuInfo)
        }
        // With no video and no URLs, a single image page with an empty URL is added so the pager
        // never has zero pages.
        if(ObjectUtils.isEmpty(viewList)){
            viewList!!.add(
                HeadView().setImageUrl("").setView(
                    LayoutInflater.from(context).inflate(
                        R.layout.market_viewpager_videoitem,
                        binding?.vpGoodsDetailsHead, false
                    )
                )
            )
        }
        // Sets the offscreen limit to the page count so ViewPager keeps every page on each side
        // alive; each page is then instantiated once and the video page is not rebuilt while
        // swiping.
        binding?.vpGoodsDetailsHead?.offscreenPageLimit = viewList!!.size
        mHeadViewPagerAdapter?.updateList(viewList);
        mHeadViewPagerAdapter?.notifyDataSetChanged();
        // Resets the counter for page 0, matching the pager's position after a new list is set.
        updateIndicatorText(0)
    }

    private fun setHeadRatio() {
        // Ratios and margins change only when hosted directly by GoodsDetailActivity; in any other
        // context the layout keeps its XML values.
        if(context is GoodsDetailActivity) {
            val activity = context as GoodsDetailActivity
            val layoutParams = binding?.vpGoodsDetailsHead?.layoutParams as ConstraintLayout.LayoutParams
            val layoutParamsText = binding?.tvGoodsDetailIndicatorText?.layoutParams as LayoutParams
            if(hasVideo) {
                // In ConstraintLayout, "h,9:16" computes height from width at width:height 9:16,
                // so a 1080 px wide pager becomes 1920 px tall.
                layoutParams.dimensionRatio = "h,9:16"
                // The counter and the video/image switch sit 20 dp above the head's foot left in view at rest: the
                // head (width * 16 / 9) runs on under the 56 dp bottom bar and the price panel peeking above it.
                val restMargin = maxOf(ScreenUtil.getScreenWidth(context) * 16 / 9 - ScreenUtil.getScreenHeight(context)
                        + resources.getDimensionPixelSize(R.dimen.goods_details_float_collapsed_height) + ScreenUtil.dip2px(context, 56f), 0) + ScreenUtil.dip2px(context, 20f)
                layoutParamsText.bottomMargin = restMargin
                (binding?.vgGoodsDetailTopRadio?.layoutParams as LayoutParams).bottomMargin = restMargin
            }else {
                // Without a video the header is square, so the activity switches to a white status
                // bar, pushes its root view below the status bar and gives the title a fixed 48 dp
                // height with no padding.
                StatusBarCompat.setStatusBarColor(activity,Color.WHITE)
                activity.mRootView?.let {
                    (it.layoutParams as FrameLayout.LayoutParams).topMargin = ScreenUtil.getStatusBarHeight(context)
                }
                activity.titleView?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).height = ScreenUtil.dip2px(context, 48f)
                    it.setPadding(0,0,0,0)
                }
                layoutParams.dimensionRatio = "1:1"
                layoutParamsText.bottomMargin = ScreenUtil.dip2px(context, 20f)
            }
        }
    }

    // Returns early on a null or empty list; otherwise the counter leaves out the video page when
    // one sits at index 0.
    private fun updateIndicatorText(curIndex: Int) {
        if(viewList == null || ObjectUtils.isEmpty(viewList)
            || viewList!!.size < curIndex){
            return;
        }
        if(viewList?.get(0)?.type != HeadView.TYPE_VIDEO){
            binding?.tvGoodsDetailIndicatorText?.visibility = View.VISIBLE
            // Image-only list: index 0 of 3 pages shows "1/3".
            binding?.tvGoodsDetailIndicatorText?.text =String.format("%d/%d", curIndex + 1, viewList?.size)
        }
        else{
            // The counter hides on the video page; with [video, img, img, img] at index 2 it shows
            // "2/3", because the index and the size both leave out the video.
            if(curIndex == 0) {
                binding?.tvGoodsDetailIndicatorText?.visibility = View.GONE
            }else {
                binding?.tvGoodsDetailIndicatorText?.visibility = View.VISIBLE
                binding?.tvGoodsDetailIndicatorText?.text =String.format("%d/%d", curIndex, viewList?.size?.minus(1))
            }
        }
    }
    fun registerListener() {

        binding?.vpGoodsDetailsHead?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // An offset of exactly 0 means the page is at rest, so no slide event is reported.
                if (0.0.compareTo(positionOffset) == 0) {
                    return
                }

                // 与上次偏移量比较，判断滑动方向
                if (lastValue.toDouble().compareTo(positionOffset.toDouble()) > 0) {
                    MarketTrackUtil.slideProductDetailCoreImageContent(spuInfo,position,"左",viewList)
                    BookLogger.e("滑动","左滑")
                } else {
                    MarketTrackUtil.slideProductDetailCoreImageContent(spuInfo,position,"右",viewList)
                    BookLogger.e("滑动","右滑")
                }
            }

            override fun onPageSelected(position: Int) {
                BookLogger.d(TAG, "onPageSelected--position== $position")
                // Selecting page 0 selects the video tab and any other page selects the image tab;
                // switchTab ignores repeats, so only the first step away from or back to page 0
                // acts.
                switchTab(position == 0)
                updateIndicatorText(position)

                // The exposure event waits for the asynchronous player info, so it is reported
                // only when playerHelper exists.
                playerHelper?.getVideoPlayerInfo { playerInfo ->
                    MarketTrackUtil.showProductDetailCoreImageContent(spuInfo,
                        position,viewList,playerInfo);
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                BookLogger.d(TAG, "onPageScrollStateChanged--state== $state")
            }
        })

        binding?.tvGoodsDetailVideo?.setOnClickListener { v: View ->
            switchTab(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding?.tvGoodsDetailImage?.setOnClickListener { v ->
            switchTab(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun switchTab(isVideoShow: Boolean) {
        // Returning when the video tab already has the requested state breaks the loop tab click →
        // setCurrentItem → onPageSelected → switchTab.
        if (binding?.tvGoodsDetailVideo != null && binding?.tvGoodsDetailVideo!!.isSelected == isVideoShow) {
            return
        }

        binding?.tvGoodsDetailVideo?.isSelected = isVideoShow
        binding?.tvGoodsDetailVideo?.setTextColor(resources.getColor(if (isVideoShow) R.color.black else R.color.white))
        binding?.tvGoodsDetailImage?.isSelected = !isVideoShow
        binding?.tvGoodsDetailImage?.setTextColor(resources.getColor(if (isVideoShow) R.color.white else R.color.black))

        onSwitchTab(isVideoShow)
    }

    /**
     * @param isVideo true:video false:image
     */
    private fun onSwitchTab(isVideo: Boolean) {
        if (isVideo) {
            BookLogger.d(TAG, "视频露出")
            MarketTrackUtil.clickProductDetailTopImage(spuInfo)
            binding?.vpGoodsDetailsHead?.setCurrentItem(0)
            checkBoxVideo = true;
            val headView = viewList?.get(0)

            val video = headView?.getVideo();
            if(video!=null&&video.fid!=null){
                MarketTrackUtil.clickProductDetailCoreImagePlayButton(spuInfo,"播放")
                resumeHeaderVideoPlayer()
            }
        } else {
            BookLogger.d(TAG, "视频隐藏")
            MarketTrackUtil.clickProductDetailTopVideo(spuInfo)
            binding?.vpGoodsDetailsHead?.setCurrentItem(1)
            checkBoxVideo = false
            val headView = viewList?.get(0)

            val video = headView?.getVideo();
            if(video!=null&&video.fid!=null){
                MarketTrackUtil.clickProductDetailCoreImagePlayButton(spuInfo,"暂停")
                pauseHeaderVideoPlayer()
            }

        }
    }

    fun isShowVideoPicItem(): Boolean {
        return checkBoxVideo
    }
    fun resumeHeaderVideoPlayer() {
        // Returns early when CommonUtil.isFastClick() reports true, so quick repeated calls do not
        // resume again.
        if (CommonUtil.isFastClick())
            return
        if (playerHelper != null) {
            playerHelper?.resume()

            // Records the position only near the end: currentIndex 8000 with duration 10000 gives
            // 0.8 and is stored, 7000 gives 0.7 and is not; a zero duration is skipped to avoid
            // dividing by zero.
            playerHelper?.getVideoPlayerInfo { playerInfo ->
                if ((playerInfo.duration > 0) && ((playerInfo.currentIndex * 1.0 / playerInfo.duration) >= 0.8))
                    currentPosition =playerInfo.currentIndex
            }

        }
    }

    // Mirrors resumeHeaderVideoPlayer, with the same fast-click guard and the same 80% capture
    // rule after pausing.
    fun pauseHeaderVideoPlayer() {
        if (CommonUtil.isFastClick())
            return
        if (playerHelper != null) {
            playerHelper?.pause()
            playerHelper?.getVideoPlayerInfo { playerInfo ->
                if ((playerInfo.duration > 0) && ((playerInfo.currentIndex * 1.0 / playerInfo.duration) >= 0.8))
                    currentPosition =playerInfo.currentIndex
            }
        }


    }

    fun setData(spuInfo: SpuInfo) {
        if(binding!=null){
            // The sold-out overlay is hidden only when saleStatus is not 4 and the selected SKU
            // has positive stock; a missing SKU or stock counts as 0 and shows the overlay.
            if(spuInfo.saleStatus != 4 && (spuInfo.selectedSKU?.saleStock?:0) > 0){
                binding!!.marketViewpagerItemImageSellOut.visibility=View.GONE;
            }else {
                binding!!.marketViewpagerItemImageSellOut.visibility=View.VISIBLE;
            }
        }
    }

    // One pager page, holding either an image URL or a video; the setters return this so page
    // construction can be chained.
    class HeadView : ViewEx<Any>() {
        private var imageUrl: String? = null;
        private var video: Video? = null;
        /**
         * Defaults to 0, which equals TYPE_VIDEO, until setImageUrl or setVideo runs; whichever
         * setter runs last decides the type.
         */
        var type=0;
        companion object {
            const val TYPE_VIDEO= 0;
            const val TYPE_IMAGE= 1;
        }
        init{
            viewId = R.layout.market_viewpager_videoitem;
        }
        fun getImageUrl(): String? {
            return imageUrl;
        }

        fun getVideo(): Video? {
            return video;
        }

        fun setImageUrl(imageUrl: String?): HeadView {
            this.imageUrl = imageUrl
            type= TYPE_IMAGE;
            return this
        }

        /**
         * Narrows the base return type to HeadView so setView can end a builder chain.
         */
        override fun setView(view: View): HeadView {
            return super.setView(view) as HeadView
        }

        fun setVideo(video: Video?): HeadView {
            this.video = video
            type= TYPE_VIDEO;
            return this
        }
    }

    // Inner class so it can reach playerHelper, spuInfo and viewList of the enclosing view when
    // building pages.
    inner class HeadViewAdapter : ViewPagerAdapter<HeadView>() {
        /**
         * Hold only the most recent page and ImageView handled; each instantiateItem or loadImage
         * call overwrites them.
         */
        private var tmpHeadView: HeadView? = null
        private var mImageview: ImageView? = null

        // 视频播放完成回调
        private val completeListener = object : BookVideoLiteManager.IVideoListener {
            // Marks the player's current bean as completed only when its fid matches the finished
            // video, so a completion for another source changes nothing.
            override fun onCompletion(
                videoPlayerData: BookVideoLiteManager.VideoPlayerData,
                currTime: Long,
                durationTime: Long,
                httpCode: Int,
                httpErrorCode: Int
            ) {
                playerHelper?.getPlayerBean()?.run {
                    if (this is BookVideoLiteManager.VideoPlayerData) {

                        if (this.getFid() == videoPlayerData.getFid()) {
                            this.setCompleted(true)
                        }
                    }
                }
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, objItem: Any) {
            super.destroyItem(container, position, objItem)
            BookLogger.d(TAG, "destroyItem--position== $position")
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            BookLogger.d(TAG, "instantiateItem: $position")
            val viewObj = super.instantiateItem(container, position)
            // Skips loading when the list is empty or the hosting activity is already dead, yet
            // still returns the base item so the pager stays consistent.
            if (ObjectUtils.isEmpty(mViewList)
                || ActivityUtils.isDead(container.context)) {
                return viewObj
            }
            if (position < 0 || mViewList[position] == null) {
                return viewObj
            } else if (mViewList[position] == null) {
                return viewObj
            }
            tmpHeadView = mViewList[position]
            // Dispatches on the page type; a type other than image or video loads nothing.
            when(tmpHeadView?.type){
                HeadView.TYPE_IMAGE->{
                    loadImage(container.context, mViewList[position]);
                }
                HeadView.TYPE_VIDEO->{
                    loadVideo(container.context, mViewList[position]);
                }
            }
            return viewObj
        }
        fun loadImage(c: Context?, view: HeadView?) {
            if(view!=null)
            {
                mImageview = view.view?.findViewById<ImageView>(R.id.market_viewpager_item_image)
                mImageview?.run {
                    // Integer math runs left to right: a 1080 px screen gives 1080/2 = 540, 540*16
                    // = 8640, 8640/9 = 960 as the height passed to getAliPicUrl.
                    val i: Int = ScreenUtil.getScreenWidth(this@GoodsHeadPicView.context) / 2 * 16 / 9
                    val url = CommonUtil.getAliPicUrl(view.getImageUrl(), ScreenUtil.getScreenWidth(this@GoodsHeadPicView.context), i)
                    BookLogger.d( "loadImage $url")
                    // The same default drawable serves as both placeholder and error image.
                    ImageLoadingUtil.loadImg(c,url, R.drawable.market_default_head_bg, R.drawable.market_default_head_bg, this)
                }
            }
        }

        fun loadVideo(c: Context?, headerView: HeadView?) {
            BookLogger.d(TAG, "loadVideo");
            if(headerView!=null){
                val view = headerView.view;
                if(view!=null){
                    val video = headerView.getVideo()
                    // A page is prepared only when the video reports isCanPlay and has a non-null
                    // fid, which serves as both the play URL and the tag.
                    if(video!=null&&video.isCanPlay){
                        val url=video.fid;
                        if(url!=null){
                            val info = LinkedHashMap<String, String>();
                            // Adds the spu union id to the tracking map, using an empty string
                            // when it is null.
                            spuInfo?.run { info["goods_spu_unionid"] = spuUnionId?:"" }
                            // Reuses one PlayerHelper across pages and calls; it is created here
                            // only when no helper exists yet.
                            if (playerHelper == null) {
                                playerHelper = PlayerHelper();
                            }

                            // Builds the player inside the page's own view, muted and set to start
                            // automatically, with the custom GoodsVideoUiView as its UI.
                            val bean = BookPlayerDataBuilder(context)
                                .withNoDefaultView()
                                .withRootView(view as ViewGroup)
                                .withUiView(GoodsVideoUiView(context).apply {
                                    // The sound toggle rests as high as the video/image switch, above the price panel and bottom bar.
                                    (findViewById<View>(R.id.iv_volume).layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                                        (binding?.vgGoodsDetailTopRadio?.layoutParams as LayoutParams).bottomMargin
                                })
                                .withUrl(url)
                                .withCoverUrl(video.cover_url)
                                .withTag(url)
                                .withVolume(0f)
                                .withCanResumeWithNoWifi(true)
                                .withAuto(true)
                                .withOpenGlRender(false)
                                .withBusinessSensorMap(info)
                                .withPlayerType(1)
                                .withModuleType(1)
                                .withBusinessType(2)
                                .withAgreePlayBy4G(true)
                                .build();
                            // completeListener is passed in so the finished state can be stored on
                            // the current player bean.
                            playerHelper?.prepare(bean,
                                completeListener
                            )
                            // 延迟上报首个视频的曝光
                            ThreadUtils.getMainHandler().postDelayed({
                                playerHelper?.getVideoPlayerInfo { playerInfo ->
                                    MarketTrackUtil.showProductDetailCoreImageContent(spuInfo,
                                        0,viewList, playerInfo);
                                }
                            },200);
                        }
                    }
                }
            }
        }

    }

    fun OnDestroy() {
        // Releases the player but leaves the field set, so later calls still reach the released
        // helper.
        playerHelper?.release();

    }

    fun onBackPressed() {
        // Reports the playback summary together with currentPosition, which holds only a value
        // captured at 80% or more of the video.
        playerHelper?.getVideoPlayerInfo { playerInfo ->
            MarketTrackUtil.showProductDetailCoreImageVideoPlay(spuInfo,playerInfo,currentPosition)
        }
    }

    // Sends header exposure events only when part of the pager is visible on screen; without a
    // video it always reports the image header.
    fun viewShow() {
        if (binding?.vpGoodsDetailsHead!=null &&
            binding?.vpGoodsDetailsHead!!.getGlobalVisibleRect(Rect())){
            if(hasVideo){
                // Page 0 is the video only when hasVideo is true, so the video exposure and
                // player-info report depend on both checks.
                val isVideoAtt = binding?.vpGoodsDetailsHead?.currentItem == 0;
                if(isVideoAtt){
                    MarketTrackUtil.showProductDetailTopVideo(spuInfo)

                    playerHelper?.getVideoPlayerInfo { playerInfo ->
                        MarketTrackUtil.showProductDetailCoreImageContent(
                            spuInfo,
                            0,
                            viewList,
                            playerInfo
                        )
                    }
                }
                else{
                    MarketTrackUtil.showProductDetailTopImage(spuInfo)
                }
            }else{
                MarketTrackUtil.showProductDetailTopImage(spuInfo)
            }
        }
    }
}
