/*
 * Drives a simulated live-stream screen: it loads and reshapes the room list, polls comments for
 * the current room, posts a repeating tick for showing comments one by one, and fetches goods
 * cards, coupons and a retention activity. Each public call starts a coroutine in viewModelScope,
 * calls FakeLiveRepository, and reports the outcome through its own LiveData field. Callers set
 * liveRoomId to the room on screen, and goods-card and coupon responses for any other room are
 * dropped. Comment polling is a loop the caller keeps going by calling getComment again once
 * getCommentLiveData turns true.
 */
package com.garrora.publish.business.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.live.bean.FakeLiveActivityBean
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.bean.FakeLiveCommentBean
import com.garrora.publish.business.live.bean.FakeLiveCouponAcceptRequestBean
import com.garrora.publish.business.live.bean.FakeLiveCouponListRequestBean
import com.garrora.publish.business.live.bean.FakeLiveCouponListResultBean
import com.garrora.publish.business.live.bean.FakeLiveEventBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsCardBean
import com.garrora.publish.business.live.bean.FakeLiveListBean
import com.garrora.publish.business.live.net.FakeLiveRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyData
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FakeLiveViewModel : BaseViewModel() {

    /**
     * Built on first use, so a view model that never makes a request never creates a repository.
     */
    private val repository: FakeLiveRepository by lazy { FakeLiveRepository() }

    private val commentRefreshTimeDefault = 5
    /**
     * Seconds to wait before signalling the next comment poll when a poll brings nothing new; each
     * response's refreshTime overrides it, and the default of 5 is used when that is missing.
     */
    private var commentRefreshTime = commentRefreshTimeDefault

    /**
     * Handle to the endless comment-tick loop, kept so that a new call to showNextComment can
     * cancel the old loop first.
     */
    private var commentJob: Job? = null
    /**
     * Handle to the pending delayed poll signal, cancelled when a new comment request starts.
     */
    private var getCommentJob: Job? = null
    private var lastCommentRoomId: String? = null

    /**
     * Set by the caller; compared with the room of a goods-card or coupon request when its
     * response arrives.
     */
    var liveRoomId: String? = null

    val nextComment = MutableLiveData<Boolean>()
    /**
     * False while a comment request or its follow-up wait is running, and true when the caller may
     * poll again.
     */
    val getCommentLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the coupons, whether the user tapped to open them, and the event that triggered the
     * request; null means there are no coupons to show.
     */
    val couponListLiveData =
        MutableLiveData<Triple<List<FakeLiveCouponListResultBean>, Boolean, FakeLiveEventBean?>?>()
    val getCouponResultLiveData = MutableLiveData<Boolean>()
    val liveListLiveData = MutableLiveData<AsyData<FakeLiveListBean>>()
    val goodsCardLiveData = MutableLiveData<FakeLiveGoodsCardBean>()
    val activityLiveData = MutableLiveData<FakeLiveActivityBean>()

    fun getLiveList() {
        // Emitted synchronously, before the coroutine starts, so observers can show loading at
        // once.
        liveListLiveData.value = AsyData.ofStart()
        val lastRequestWeek = BookShareDataManager.getInstance().getLong("key_last_fake_live_time", 0.toLong(), 2)
        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // This is set before the DAY_OF_WEEK change so that a Sunday counts as part of the week
        // that began on the Monday before it.
        calendar.firstDayOfWeek = Calendar.MONDAY

        //当前这周一的时间戳
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        //是否是上周请求过：1 上周请求过，2 本周请求过
        val isLastRequest: Int
        // For example, if the saved time is last Saturday and today is Wednesday, the saved value
        // is below this Monday at midnight, so 1 is sent; if it was saved on Tuesday, 2 is sent. A
        // value of 0 (never saved) always gives 1.
        isLastRequest = if (lastRequestWeek < calendar.timeInMillis) {
            1
        } else {
            2
        }
        viewModelScope.launch {
            val result = repository.getLiveList(isLastRequest)
            if (result.isSuccess) {
                val liveListBean = initLiveList(result.data)
                liveListLiveData.value = AsyData.ofResponse().withData(liveListBean)
                // Stores the time taken before the request, and only on success, so a failed load
                // is sent as a last-week request again next time.
                BookShareDataManager.getInstance().put("key_last_fake_live_time", currentTime, 2)
            } else {
                liveListLiveData.value = AsyData.ofError().withMsg(result.message)
            }
        }
    }

    private fun initLiveList(listBean: FakeLiveListBean?): FakeLiveListBean {
        val list = mutableListOf<FakeLiveBean>()
        // Null rooms are skipped, so positions set below count only the rooms that are kept.
        listBean?.liveList?.filterNotNull()?.forEach {
            it.isCommodity = "0"
            val videoList = it.liveVideoList?.filterNotNull()
            if (videoList != null) {
                it.playVideoList = videoList
                // The filtered list moves to playVideoList and the raw list is cleared, so later
                // code reads only playVideoList; a missing list becomes empty rather than null.
                it.liveVideoList = null
            } else {
                it.playVideoList = mutableListOf()
                it.liveVideoList = null
            }
            it.playVideoList?.forEach { videoBean ->
                videoBean.roomId = it.id
                val eventList = mutableListOf<FakeLiveEventBean>()
                // Keeps only points with a positive eventTime, in ascending time order, and stamps
                // each with its video and room ids so that a point can find its owners later.
                videoBean.liveVideoPointList
                    ?.filterNotNull()
                    ?.filter { point -> point.eventTime.toLong() > 0 }
                    ?.sortedBy { point -> point.eventTime }
                    ?.forEach { point ->
                        point.videoId = videoBean.id
                        point.roomId = it.id
                        eventList.add(point)
                    }
                videoBean.validVideoPointList = eventList
                videoBean.liveVideoPointList = null
            }
            list.add(it)
        }
        // Indexes are assigned in a second pass over the filtered list, so they match positions in
        // the returned list.
        list.forEachIndexed { parentPosition, fakeLiveBean ->
            fakeLiveBean.position = parentPosition
            fakeLiveBean.playVideoList?.forEachIndexed { position, videoBean ->
                videoBean.parentPosition = parentPosition
                videoBean.position = position
                // For example, the first video of the second room gets parentPosition 1, position
                // 0 and tag "1_0".
                videoBean.tag = "${parentPosition}_$position"
            }
        }
        // Returns a new list bean that keeps only activityId and the cleaned rooms.
        return FakeLiveListBean(activityId = listBean?.activityId, playLiveList = list)
    }

    fun getRetentionActivity(activityId: String) {
        viewModelScope.launch {
            val result = repository.getRetentionActivity(activityId)
            if (result.isSuccess) {
                // The requested id is copied onto the result before posting; a failed or empty
                // response posts nothing.
                result.data?.apply {
                    this.activityId = activityId
                    activityLiveData.value = this
                }
            }
        }
    }

    fun addComment(fakeLiveBean: FakeLiveBean?, content: String?) {
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
            return
        }
        // The network check runs before the null and empty checks, so a null room with no network
        // still shows the toast.
        fakeLiveBean ?: return
        if (content.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = repository.addComment(fakeLiveBean.id ?: "", content)
            if (result.isSuccess) {
                result.data?.apply {
                    when (this.sendType) {
                        "1" -> {
                            val userInfo = BookUserManager.getInstance().currentUserInfo
                            // On sendType "1", the user's own comment goes to the front of the
                            // room's list and the tick loop restarts at once, so it is shown next.
                            fakeLiveBean.leftCommentList.add(
                                0, FakeLiveCommentBean(
                                    userInfo.userid,
                                    userInfo.nickname, content
                                )
                            )
                            showNextComment()
                        }
                        "2" -> {
                            ToastUtils.show(this.sendMessage)
                            // A missing or unparsable prohibitionTime becomes 0, and then nothing
                            // is stored; only a positive value saves both the time and the
                            // message.
                            val prohibitionTime =
                                DataTransferUtil.stringToLong(this.prohibitionTime, 0)
                            if (prohibitionTime > 0) {
                                BookShareDataManager.getInstance().put(
                                    "key_prohibition_time",
                                    prohibitionTime,
                                    1
                                )
                                BookShareDataManager.getInstance().put(
                                    "key_prohibition_msg",
                                    this.sendMessage,
                                    1
                                )
                            }
                        }
                        else -> {
                            if (!this.sendMessage.isNullOrEmpty()) {
                                ToastUtils.show(this.sendMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取评论数据
     */
    fun getComment(fakeLiveBean: FakeLiveBean) {
        //同一直播间的上一次评论请求还未结束时，不重复请求
        if (getCommentLiveData.value != true && lastCommentRoomId == fakeLiveBean.id) return
        // Reaching here means the flag was true or the room changed, so any delayed poll signal
        // from before is cancelled and the new room is remembered.
        getCommentJob?.cancel()
        getCommentJob = null
        lastCommentRoomId = fakeLiveBean.id
        // Set before launching, so a repeat call for the same room returns early until this
        // request finishes and signals.
        getCommentLiveData.value = false
        viewModelScope.launch {
            var hasComment = false
            // lastCommentId works as a cursor, so each request asks only for comments after the
            // last one received.
            val result = repository.getCommentList(fakeLiveBean.id ?: "", fakeLiveBean.lastCommentId)
            if (result.isSuccess) {
                result.data?.apply {
                    // A missing cursor becomes an empty string, which is sent on the next request.
                    fakeLiveBean.lastCommentId = this.lastCommentId ?: ""
                    val list = this.list
                    val commentList = if (list.isNullOrEmpty()) {
                        null
                    } else {
                        list
                    }
                    commentList?.apply {
                        hasComment = true
                        fakeLiveBean.leftCommentList.addAll(commentList)
                    }
                }
            }
            // A failed request has no data, so the interval falls back to the 5-second default.
            commentRefreshTime = result.data?.refreshTime ?: commentRefreshTimeDefault
            // When new comments arrived, the caller is told at once that it may poll again;
            // otherwise the signal waits for the refresh interval.
            if (hasComment) {
                getCommentLiveData.value = true
            } else {
                delayGetComment()
            }
        }
    }

    private fun delayGetComment() {
        getCommentJob = viewModelScope.launch {
            // The interval is in seconds, so the default of 5 waits 5000 ms.
            delay(commentRefreshTime * 1000L)
            getCommentLiveData.value = true
        }
    }

    /**
     * 显示下一条评论
     */
    fun showNextComment(isDelay: Boolean = false) {
        // Cancelling first keeps at most one tick loop running.
        commentJob?.cancel()
        commentJob = null
        commentJob = viewModelScope.launch {
            if (isDelay) {
                delay(3000)
            }
            // Runs until it is cancelled or viewModelScope ends, posting true every 3 seconds;
            // with isDelay, the first tick comes after 3 seconds instead of at once.
            while (true) {
                nextComment.postValue(true)
                delay(3000)
            }
        }
    }

    /**
     * 获取商品卡片
     */
    fun getGoodsCardDetail(eventBean: FakeLiveEventBean?, spuUnionId: String) {
        eventBean ?: return
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
            return
        }
        viewModelScope.launch {
            val result = repository.getGoodsCardDetail(spuUnionId)
            if (result.isSuccess) {
                // The response is dropped if the user has moved to another room while the request
                // ran.
                if (eventBean.roomId == liveRoomId) {
                    result.data?.apply {
                        this.eventBean = eventBean
                        goodsCardLiveData.value = this
                    }
                }
            } else {
                BookLogger.d(TAG, "getGoodsCardDetail failed:" + result.message)
            }
        }
    }

    fun getCouponList(
        liveBean: FakeLiveBean?,
        eventBean: FakeLiveEventBean?,
        ids: List<Int>,
        isClick: Boolean
    ) {
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
            return
        }
        viewModelScope.launch {
            val requestBean = FakeLiveCouponListRequestBean()
            requestBean.coupon_ids = ids
            val result = repository.getCouponList(requestBean)
            //这里防止接口返回数据的时候，roomID已经改变了的情况
            if (liveBean?.id != liveRoomId) return@launch
            if (result.isSuccess) {
                val data = result.data
                if (!data.isNullOrEmpty()) {
                    data.forEach {
                        it.eventBean = eventBean
                    }
                    // Every coupon carries the triggering event before the triple is posted.
                    val triple = Triple(data, isClick, eventBean)
                    couponListLiveData.value = triple
                } else {
                    // An empty result shows the sold-out toast only for a tap, but it always
                    // clears the LiveData.
                    if (isClick) {
                        ToastUtils.show("太火爆了,优惠券已被抢完")
                    }
                    couponListLiveData.value = null
                }
            }
        }
    }

    /**
     * 批量领取优惠券
     */
    fun couponAcceptBatch(couponList: List<FakeLiveCouponListResultBean>) {
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
            return
        }
        viewModelScope.launch {
            val bean = FakeLiveCouponAcceptRequestBean()
            val codes = mutableListOf<String?>()
            val ids = mutableListOf<Int>()
            // Codes and ids are added in the same loop, so index i of both lists refers to the
            // same coupon.
            couponList.forEach {
                codes.add(it.promotionCode)
                ids.add(it.promotionId)
            }
            bean.promotion_ids = ids
            bean.promotion_codes = codes
            val result = repository.couponAcceptBatch(bean)
            if (result.isSuccess) {
                if (ObjectUtils.isNotEmpty(result.data)) {
                    getCouponResultLiveData.value = true
                }
            } else {
                getCouponResultLiveData.value = true
            }
        }
    }

}
