/*
 * Holds a simulated live session: Gson-named fields from JSON, plus mutable playback state such as
 * the current video, comment queues and play count, and it can be passed as a Parcelable.
 * initLastEventBean works out the most recent goods and coupon events for the current video at its
 * start time. It stores them in lastGoodsEventBean and couponEventBean and reports them through
 * optional callbacks. playVideoList and currentVideo must be set first, because
 * currentVideo.position is used as an index into playVideoList.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FakeLiveBean(
    val id: String? = null,

    val name: String? = null,

    val description: String? = null,

    @SerializedName("welcome_note")
    val welcomeNote: String? = null,

    val icon: String? = null,

    @SerializedName("ending_screen_img")
    val endingScreenImg: String? = null,

    @SerializedName("fixed_bottom_img")
    val fixedBottomImg: String? = null,

    val cover: String? = null,

    @SerializedName("is_commodity") var isCommodity: String? = null,
    // 视频集合
    @SerializedName("live_video_list")
    var liveVideoList: List<FakeLiveVideoBean?>? = null,
    //播放的点播视频集合
    var playVideoList: List<FakeLiveVideoBean> = ArrayList(),
    var position: Int = 0,
    // 最近一条数据的id
    var lastCommentId: String = "",
    // 剩下的评论集合
    var leftCommentList: MutableList<FakeLiveCommentBean> = ArrayList(),
    // 当前需要显示的评论集合
    var showCommentList: List<FakeLiveCommentBean> = ArrayList(),
    // 当前播放的视频位置
    var currentVideoPosition: Int = -1,
    // 当前的视频
    var currentVideo: FakeLiveVideoBean? = null,
    // 最后一条coupon事件bean
    var couponEventBean: FakeLiveEventBean? = null,
    // 开始时间
    var startTime: Long = 0,
    // 当前播放次数
    var currentPlayCount: Int = 0,
    // 最后一条的事件bean
    var lastGoodsEventBean: FakeLiveEventBean? = null
) : Parcelable {


    /**
     * 初始化最后一条商品事件和优惠券事件，并回调结果
     */
    fun initLastEventBean(
        goodsCardDotCallback: ((goodsEventBean: FakeLiveEventBean?, picSelected: String, isSkip: Boolean) -> Unit)?,
        couponDotCallback: ((goodsEventBean: FakeLiveEventBean?, isSkip: Boolean) -> Unit)?
    ) {
        // When currentVideo is null both lookups use index 0 and time 0, so playVideoList must not
        // be empty or the indexing throws.
        initLastGoodsEventBean(
            playVideoList,
            currentVideo?.position ?: 0,
            currentVideo?.startTime ?: 0
        )
        initLastCouponEventBean(
            playVideoList,
            currentVideo?.position ?: 0,
            currentVideo?.startTime ?: 0
        )
        // 有事件且取到首个事件值时回调该事件，否则回调空
        if (lastGoodsEventBean != null) {
            val eventBean = lastGoodsEventBean
            // picSelected is the first element of eventValue, or null when eventValue is missing
            // or empty.
            val picSelected = eventBean?.eventValue?.takeIf { it.isNotEmpty() }?.get(0)
            if (picSelected != null && goodsCardDotCallback != null) {
                goodsCardDotCallback.invoke(eventBean, picSelected, false)
            } else {
                // A goods event whose value is empty is reported the same as having no event.
                goodsCardDotCallback?.invoke(null, "", false)
            }
        } else {
            goodsCardDotCallback?.invoke(null, "", false)
        }
        // The coupon event is passed on as found, possibly null, and isSkip is always false here.
        couponDotCallback?.invoke(couponEventBean, false)
    }

    /**
     * 获取最后一条的事件
     * videoList 视频
     * videoPosition 视频列表中当前视频的位置
     * startTime 开始播放的时间
     */
    private fun initLastGoodsEventBean(
        videoList: List<FakeLiveVideoBean>,
        videoPosition: Int,
        startTime: Long
    ) {
        // Cleared first so an event from an earlier call is not kept when nothing matches now.
        lastGoodsEventBean = null
        // In the current video only events at or before startTime count, and the last match in
        // list order wins; for example, events at 5, 10 and 20 with startTime 12 give the one at
        // 10. With startTime 0 the current video is skipped.
        if (startTime > 0) {
            val lastEventBeanList = videoList[videoPosition].obtainGoodsList()
                .filter {
                    it.eventTime <= startTime
                }
            lastGoodsEventBean = lastEventBeanList.lastOrNull()
        }
        // 取播放位置前面的最后事件
        if (lastGoodsEventBean == null) {
            // Falls back to earlier videos, nearest first, taking the last event of the first
            // video that has any; at position 0 this range is empty.
            for (index in videoPosition - 1 downTo 0) {
                val event = videoList[index].obtainGoodsList()
                val last = event.lastOrNull()
                if (last != null) {
                    lastGoodsEventBean = last
                    break
                }
            }
        }
    }

    /**
     * 取视频中最后一条coupon事件
     */
    private fun initLastCouponEventBean(
        videoList: List<FakeLiveVideoBean>,
        videoPosition: Int,
        startTime: Long
    ) {
        couponEventBean = null
        if (startTime > 0) {
            // Same rule as the goods lookup, applied to coupon events.
            val lastEventBeanList = videoList[videoPosition].obtainCouponList()
            val list = lastEventBeanList.filter {
                it.eventTime <= startTime
            }
            couponEventBean = list.lastOrNull()
        }
        if (couponEventBean == null) {
            for (index in videoPosition - 1 downTo 0) {
                val event = videoList[index].obtainCouponList()
                val couponEvent = event.lastOrNull()
                if (couponEvent != null) {
                    this.couponEventBean = couponEvent
                    return
                }
            }
        }
    }
}
