/*
 * Builds analytics events for the goods detail page, its spec float layer and its coupon and
 * activity float layers, and hands each one to BookTrackUtil.track under a fixed event key. Each
 * method fills a fresh JSONObject with page_name, module_name, button_name and event_type, plus
 * product fields read from the passed SpuInfo, SkuBean or GoodsDetailBean, and catches exceptions
 * so tracking does not break the caller's flow. When fromType is 2, the spec layer methods forward
 * to FakeLiveTrackUtil instead of building JSON. Two flags on the singleton, isShowApply and
 * isShowTeacher, make two exposure events fire once per page view, and pvProductDetail clears
 * them, so it has to run when the page opens.
 */
package com.garrora.publish.business.market.goods

import com.garrora.publish.business.live.utils.FakeLiveTrackUtil
import com.garrora.publish.business.market.goods.bean.GoodsActivityData
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean
import com.garrora.publish.business.market.goods.view.GoodsHeadPicView
import com.garrora.publish.business.market.recommend.Video
import com.garrora.publish.common.track.FakeLiveGoodsTrackBean
import com.garrora.publish.framework.utils.FastUtil
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object this is one process-wide instance, so its two flags are shared by every
 * detail page that calls it, including two pages open at once.
 */
object MarketTrackUtil {

    /**
     * 商品详情PV
     */
    fun pvProductDetail(bean: GoodsDetailBean) {
        // This catch covers every Exception, so a failure while reading any bean field, not only a
        // JSON error, prints the stack trace and skips the event.
        try {
            // Resetting both flags re-arms showProductDetailCoreImageSuitable and
            // showProductDetailCoreImageSelection, which stay silent after their first exposure.
            // The reset comes before any field is read, so it still happens if building the event
            // fails later.
            isShowApply = false
            isShowTeacher = false
            // The SpuInfo is read once and reused for the id and the name, so a null spuInfo
            // yields the null-handling described on the next fields.
            val spu: GoodsDetailBean.SpuInfo? = bean.spuInfo
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") //页面英文名称
            jsonObject.put("event_type", "PV") //埋点类型，如PV，click，show
            // toString is called on a nullable receiver, so a null spu sends the text "null"
            // rather than leaving the key out; the other methods that stringify spuId behave the
            // same way.
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // The flag becomes "是" only when controlSwitch is exactly true. A null
            // selectedBookTeam, a null switch or false all yield "否", and is_suitable below
            // follows the same rule for crowd.
            val isSelection =
                if(bean.selectedBookTeam?.controlSwitch == true) "是" else "否"
            val isSuitable =
                if(bean.crowd?.controlSwitch == true) "是" else "否"
            val isVideo: List<Video> = bean.spuInfo.videos
            // is_video is "是" when the spu has at least one video and "否" for an empty list.
            jsonObject.put("is_video", if (isVideo.isEmpty()) "否" else "是")
            jsonObject.put("is_suitable", isSuitable)
            jsonObject.put("is_selection", isSelection)
            jsonObject.put("source_id", "")
            jsonObject.put("event_name", "pv_productdetail_blank_blank")
            // The key passed to track matches the event_name put into the payload, a pairing that
            // most methods here keep.
            BookTrackUtil.track("pv_productdetail_blank_blank", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 商品点击返回
     */
    fun clickProductDetailTopBack(spu: GoodsDetailBean.SpuInfo?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") //页面英文名称
            jsonObject.put("module_name", "top") //模块英文名称
            jsonObject.put("button_name", "back") //组件英文名称
            jsonObject.put("event_type", "click") //埋点类型，如PV，click，show
            jsonObject.put("spu_id", spu?.spuId.toString())
            // JSONObject.put with a null value removes the key, so a null spu or spuName leaves
            // spu_name out of the payload entirely.
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "click_productdetail_top_back")
            // Fires once per call; nothing here deduplicates repeated back clicks.
            BookTrackUtil.track("click_productdetail_top_back", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击主图视频页签
     */
    fun clickProductDetailTopVideo(spu: GoodsDetailBean.SpuInfo?) {
        // From here on most methods catch only JSONException, so other runtime errors, such as an
        // index error, propagate to the caller instead of being swallowed.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            // button_name tells the video tab apart from the image tab, while page and module stay
            // productdetail and top.
            jsonObject.put("button_name", "video")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "click_productdetail_top_video")
            // Each click event pairs with a show event below that differs only in event_type,
            // event_name and the key.
            BookTrackUtil.track("click_productdetail_top_video", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击主图图文页签
     */
    fun clickProductDetailTopImage(spu: GoodsDetailBean.SpuInfo?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "image")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "click_productdetail_top_image")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // The order of puts does not matter here, because event_name is put before the spu
            // fields and the payload is still the same set of keys.
            BookTrackUtil.track("click_productdetail_top_image", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光主图视频页签
     */
    fun showProductDetailTopVideo(spu: GoodsDetailBean.SpuInfo?) {
        // Exposure of the video tab. The caller decides when it counts as shown, since no guard
        // here limits how often it fires.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "video")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_top_video")
            // Uses the same fields as clickProductDetailTopVideo, with event_type show.
            BookTrackUtil.track("show_productdetail_top_video", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光主图图文页签
     */
    fun showProductDetailTopImage(spu: GoodsDetailBean.SpuInfo?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "image")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_top_image")
            // The image-tab exposure mirrors the video-tab exposure field for field.
            BookTrackUtil.track("show_productdetail_top_image", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击详情信息tab
     */
    fun clickProductDetailTopTab(eventName: String, spu: GoodsDetailBean.SpuInfo?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "tab")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // content carries the label supplied by the caller. The parameter is named eventName
            // but is never used as the event key, which is always click_productdetail_top_tab.
            jsonObject.put("content", eventName)
            jsonObject.put("event_name", "click_productdetail_top_tab")
            BookTrackUtil.track("click_productdetail_top_tab", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光信息tab
     */
    fun showProductDetailTopTab(spu: GoodsDetailBean.SpuInfo?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "tab")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_top_tab")
            // This exposure has no content field, so it does not record which tab was on screen.
            BookTrackUtil.track("show_productdetail_top_tab", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光-主图视频播放kpi
     */
    fun showProductDetailCoreImageVideoPlay(
        spuInfo: GoodsDetailBean.SpuInfo?,
        playerInfo: VideoPlayingInfo,
        currentPosition: Long,
    ) {
        // Reports playback of the head-picture video. Duration and position are divided by 1000
        // before they are put, so an integral 65400 becomes 65, with the remainder truncated.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("button_name", "videoplay")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spuInfo?.spuId.toString())
            val totalduration = playerInfo.duration
            val playDuration = playerInfo.currentIndex
            jsonObject.put("totalduration", totalduration / 1000)
            // A completed player reports the full length as play_duration and marks the play
            // finished, whatever currentPosition holds.
            if (playerInfo.isComplete) {
                jsonObject.put("play_duration", totalduration / 1000)
                jsonObject.put("is_finish", "完播")
            } else {
                if (currentPosition != 0L) {
                    jsonObject.put("play_duration", currentPosition / 1000)
                    jsonObject.put(
                        "is_finish",
                        if (totalduration > 0 && currentPosition * 1.0 / totalduration >= 0.8) "完播" else "未完播"
                    )
                } else {
                    // With no usable length, zero or negative, no ratio can be formed, so the play
                    // is reported as 未完播 and no play_duration is written.
                    if (totalduration <= 0) {
                        jsonObject.put("is_finish", "未完播")
                    } else {
                        // Finished means currentIndex is at least 80% of duration. For example,
                        // 8000 over 10000 gives 0.8, which is 完播, and 7999 gives 0.7999, which is
                        // 未完播. Multiplying by 1.0 forces floating-point division, so the ratio is
                        // not truncated to 0.
                        jsonObject.put(
                            "is_finish",
                            if (playDuration * 1.0 / totalduration >= 0.8) "完播" else "未完播"
                        )
                    }
                }
            }
            jsonObject.put("event_name", "show_productdetail_coreimage_videoplay")
            // The event is sent on every path above, including the unfinished ones.
            BookTrackUtil.track("show_productdetail_coreimage_videoplay", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光主图素材，type 视频/图片
     */
    fun showProductDetailCoreImageContent(
        spu: GoodsDetailBean.SpuInfo?, position: Int,
        viewList: List<GoodsHeadPicView.HeadView>?,
        playerInfo: VideoPlayingInfo,
    ) {
        // Emits one exposure for a head-picture slot. position indexes viewList and is also
        // reported as a string.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") //页面英文名称
            jsonObject.put("module_name", "coreimage") // 主图
            jsonObject.put("button_name", "material") // widget
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("position", position.toString())
            jsonObject.put("event_name", "show_productdetail_coreimage_content")
            val type: String

            // An out-of-range position makes get throw, and the catch of Exception then drops the
            // event. A null viewList skips the lookup, and the slot is treated as video.
            val headView = viewList?.get(position)
            // type 1 为图片
            type = if (viewList != null && headView != null && headView.type == 1) {
                "图片"
            } else {
                "视频"
            }
            jsonObject.put("type", type)
            // Only video slots carry totalduration and is_finish; picture slots go out with the
            // base fields alone.
            if (type == "视频") {
                val totalduration = playerInfo.duration
                val playDuration = playerInfo.currentIndex
                var percent = 0f
                // percent stays 0 when duration is not positive, so such a video is reported 未完播.
                // Otherwise, for example, currentIndex 900 over duration 1000 gives 0.9, which is
                // 完播. Here totalduration is put as it is, without dividing by 1000.
                if (totalduration > 0) {
                    percent = playDuration * 1.0f / totalduration
                }
                jsonObject.put("totalduration", totalduration)
                jsonObject.put("is_finish", if (percent >= 0.8) "完播" else "未完播")
                BookTrackUtil.track("show_productdetail_coreimage_content", jsonObject)
            } else {
                // Both branches send the same event key; they differ only in the extra video
                // fields.
                BookTrackUtil.track("show_productdetail_coreimage_content", jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 滑动商品主图
     */
    fun slideProductDetailCoreImageContent(
        spu: GoodsDetailBean.SpuInfo?,
        position: Int,
        direction: String, viewList: List<GoodsHeadPicView.HeadView>?,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") //页面英文名称
            jsonObject.put("module_name", "coreimage") //模块英文名称
            jsonObject.put("button_name", "material") //组件英文名称
            jsonObject.put("event_type", "slide") //埋点类型，如PV，click，show，slide，play
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // The slot index goes under productdetail_position here, not under position as in the
            // exposure method.
            jsonObject.put("productdetail_position", position.toString())
            // The event is sent only when viewList exists and position is below its size.
            // Otherwise nothing is tracked, even though the base fields are already filled.
            if (viewList != null && position < viewList.size) {
                jsonObject.put("type", if (viewList[position].type == 1) "图片" else "视频")
                jsonObject.put("direction", direction)
                jsonObject.put("event_name", "slide_productdetail_coreimage_content")
                // direction is passed through unchanged from the caller and is sent only inside
                // this guarded branch.
                BookTrackUtil.track("slide_productdetail_coreimage_content", jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击播放按钮
     */
    fun clickProductDetailCoreImagePlayButton(spu: GoodsDetailBean.SpuInfo?, eventName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "coreimage")
            jsonObject.put("button_name", "playbutton")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // content carries the caller's label for the play-button action.
            jsonObject.put("content", eventName)
            jsonObject.put("event_name", "click_productdetail_coreimage_playbutton")
            BookTrackUtil.track("click_productdetail_coreimage_playbutton", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Once-only guard for the suitable-crowd exposure. showProductDetailCoreImageSuitable sets it,
     * and only pvProductDetail clears it.
     */
    var isShowApply = false

    /**
     * 曝光适用人群
     */
    fun showProductDetailCoreImageSuitable(spu: GoodsDetailBean.SpuInfo?) {
        try {
            // A call that FastUtil.isFastDoubleClick rejects returns before the guard is set, so a
            // later call can still fire the event.
            if (FastUtil.isFastDoubleClick()) {
                return
            }
            // After the first exposure in a page view, every later call returns here until
            // pvProductDetail runs again.
            if (isShowApply) {
                return
            }
            isShowApply = true
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") // 页面名
            jsonObject.put("module_name", "coreimage") // 模块名
            jsonObject.put("button_name", "suitable") // 组件名
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_coreimage_suitable")
            BookTrackUtil.track("show_productdetail_coreimage_suitable", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击适用人群
     */
    fun clickProductDetailCoreImageSuitable(spu: GoodsDetailBean.SpuInfo?) {
        // Clicks are not deduplicated; every call is tracked, unlike the matching exposure above.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") // 页面名
            jsonObject.put("module_name", "coreimage")
            jsonObject.put("button_name", "suitable")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "click_productdetail_coreimage_suitable")
            BookTrackUtil.track("click_productdetail_coreimage_suitable", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Once-only guard for the selection-teacher exposure, with the same set-and-reset lifecycle as
     * isShowApply.
     */
    var isShowTeacher = false

    /**
     * 曝光选课老师
     */
    fun showProductDetailCoreImageSelection(spu: GoodsDetailBean.SpuInfo?) {
        try {
            // As in the suitable exposure, a rejected fast call returns without setting the guard.
            if (FastUtil.isFastDoubleClick()) {
                return
            }
            if (isShowTeacher) {
                return
            }
            // Setting the flag before building the payload means a JSON failure after this point
            // still counts as the one exposure for this page view.
            isShowTeacher = true
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") // 页面名
            jsonObject.put("module_name", "coreimage")
            jsonObject.put("button_name", "selection")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_coreimage_selection")
            BookTrackUtil.track("show_productdetail_coreimage_selection", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks a click on the selection-teacher area. type picks the content: 1 sends the caller's
     * description, where null drops the key, 2 sends "问号", and any other value sends "其他".
     */
    fun clickProductDetailCoreImageSelection(
        spu: GoodsDetailBean.SpuInfo?,
        type: Int,
        description: String? = "",
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") // 页面名
            jsonObject.put("module_name", "coreimage")
            jsonObject.put("button_name", "selection")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            val content = when (type) {
                1 -> description
                2 -> "问号"
                else -> "其他"
            }
            jsonObject.put("event_name", "click_productdetail_coreimage_selection")
            // content is put after event_name, but it is the value chosen by type above.
            jsonObject.put("content", content)
            BookTrackUtil.track("click_productdetail_coreimage_selection", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光选课老师点击浮层
     */
    fun showProductDetailCoreImageSelectionExp(spu: GoodsDetailBean.SpuInfo?) {
        // This exposure has the fast-call filter but no once-only flag, so it fires on every call
        // that FastUtil lets through.
        try {
            if (FastUtil.isFastDoubleClick()) {
                return
            }
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail") // 页面名
            jsonObject.put("module_name", "coreimage")
            jsonObject.put("button_name", "selectionexp")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("event_name", "show_productdetail_coreimage_selectionexp")
            BookTrackUtil.track("show_productdetail_coreimage_selectionexp", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击右侧列表的tab
     */
    fun clickProductDetailRightTab(bean: GoodsDetailBean, position: Int, last: Int) {
        // A position of -1 means the caller opened the list and is reported as 点开. Any other
        // value, and last as well, must be a valid index into detailTitleBar, or the catch of
        // Exception drops the event.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "right")
            jsonObject.put("button_name", "tab")
            jsonObject.put("event_type", "click")
            // spuId is put as it is here, not stringified, so a null spu leaves the key out
            // instead of sending "null".
            jsonObject.put("spu_id", bean.spuInfo?.spuId)
            jsonObject.put("spu_name", bean.spuInfo?.spuName)
            if (position == -1){
                jsonObject.put("click_productdetail_position", "点开")
            }else{
                jsonObject.put("click_productdetail_position", bean.detailTitleBar[position])
            }
            // last is reported as productdetail_position next to the clicked title, so one event
            // carries both tab titles.
            jsonObject.put("productdetail_position", bean.detailTitleBar[last])
            jsonObject.put("event_name", "click_productdetail_right_tab")
            BookTrackUtil.track("click_productdetail_right_tab", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光右侧列表的tab
     */
    fun showProductDetailRightTab(bean: GoodsDetailBean, position: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "right")
            jsonObject.put("button_name", "tab")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", bean.spuInfo?.spuId)
            jsonObject.put("spu_name", bean.spuInfo?.spuName)
            // position has to be a valid index and detailTitleBar must be non-empty, since index 0
            // is always read. Only JSONException is caught, so an index error reaches the caller.
            jsonObject.put("click_productdetail_position", bean.detailTitleBar[position])
            jsonObject.put("productdetail_position", bean.detailTitleBar[0])
            jsonObject.put("event_name", "show_productdetail_right_tab")
            BookTrackUtil.track("show_productdetail_right_tab", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光 商品详情-关键信息 优惠模块
     */
    fun showProductDetailKeyInformationActivity(
        spu: GoodsDetailBean.SpuInfo?,
        type: String?,
        couponId: String?,
        couponName: String?,
        activityId: String?,
        activityName: String?,
    ) {
        // The discount module events identify the product by spu_unionid instead of spu_id, and
        // they put no module_name or event_name.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("button_name", "discount")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("spu_unionid", spu?.spuUnionId)
            // type, the coupon fields and the activity fields are passed straight through, and any
            // null among them drops that key.
            jsonObject.put("type", type)
            jsonObject.put("coupon_id", couponId)
            jsonObject.put("coupon_name", couponName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("activity_name", activityName)
            BookTrackUtil.track("show_productdetail_discountinfo_discount", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击 商品详情-关键信息 优惠模块
     */
    fun clickProductDetailKeyInformationActivity(
        spu: GoodsDetailBean.SpuInfo?,
        type: String?,
        couponId: String?,
        couponName: String?,
        activityId: String?,
        activityName: String?,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("button_name", "discount")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("spu_unionid", spu?.spuUnionId)
            jsonObject.put("type", type)
            jsonObject.put("coupon_id", couponId)
            jsonObject.put("coupon_name", couponName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("activity_name", activityName)
            // The click differs from the exposure above only in event_type and the key.
            BookTrackUtil.track("click_productdetail_discountinfo_discount", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光关键信息-权益
     */
    fun showProductDetailKeyInformationEquity(spu: GoodsDetailBean.SpuInfo?, content: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "keyinformation")
            jsonObject.put("button_name", "equity")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            // content is the caller's equity text, sent as it is.
            jsonObject.put("content", content)
            jsonObject.put("event_name", "show_productdetail_keyinformation_equity")
            BookTrackUtil.track("show_productdetail_keyinformation_equity", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光图文资料加载，图片
     */
    fun showProductDetailDetailsMaterial(spu: GoodsDetailBean.SpuInfo?, position: Int, urL: String) {
        // Tracks one loaded detail image. position is put as an int here, unlike the string
        // positions in the head-picture events, together with the image URL the caller passes.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "details")
            jsonObject.put("button_name", "material")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_id", spu?.spuId.toString())
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("position", position)
            jsonObject.put("image_url", urL)
            jsonObject.put("event_name", "show_productdetail_details_material")
            BookTrackUtil.track("show_productdetail_details_material", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks a spec option click. fromType 2 routes to the live-room tracker with roomId, videoId,
     * number and recommend taken from fakeGoodsTrackBean, each defaulting to 0, empty text or
     * false when the bean or the field is null. Any other value builds the product detail payload.
     */
    fun clickProductDetailSpecificationOption(
        defaultSku: SkuBean?, option: SpecValueInfoBean?,
        spuName: String?,
        fromType: Int,
        fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null,
    ) {
        try {
            if (fromType == 2) {
                // 直播间
                FakeLiveTrackUtil.clickLiveproductdetailSpecificationOption(
                    fakeGoodsTrackBean?.roomId ?: 0,
                    fakeGoodsTrackBean?.videoId ?: "",
                    defaultSku?.spuUnionid ?: "",
                    spuName ?: "",
                    fakeGoodsTrackBean?.number ?: 0,
                    fakeGoodsTrackBean?.recommend ?: false,
                    "${option?.specName} ${option?.specValueName}"
                )
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("page_name", "productdetail")
                jsonObject.put("module_name", "floatspec")
                jsonObject.put("button_name", "option")
                jsonObject.put("event_type", "click")
                jsonObject.put("spu_id", defaultSku?.spuId)
                jsonObject.put("spu_name", spuName)
                // Spec name and value are joined with a space. A null option turns both parts into
                // the text "null", giving "null null".
                jsonObject.put("content", "${option?.specName} ${option?.specValueName}")
                jsonObject.put("event_name", "click_productdetail_specification_option")
                BookTrackUtil.track("click_productdetail_specification_option", jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击-商品详情-规格浮层的提交按钮
     */
    fun clickSpecificationDetermine(
        defaultSku: SkuBean?,
        spuName: String?,
        count: Int,
        fromType: Int,
        skuName: String,
        fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null,
    ) {
        // fromType selects the target: 2 goes to the live-room tracker, 1 to the course-selection
        // events, and anything else to the product detail events.
        try {
            if (fromType == 2) {
                // 直播间
                FakeLiveTrackUtil.clickLiveproductdetailSpecificationDetermine(
                    fakeGoodsTrackBean?.roomId ?: 0,
                    fakeGoodsTrackBean?.videoId ?: "",
                    defaultSku?.spuUnionid ?: "",
                    spuName ?: "",
                    fakeGoodsTrackBean?.number ?: 0,
                    fakeGoodsTrackBean?.recommend ?: false,
                    (defaultSku?.salePriceCent ?: 0) * count,
                    count,
                )
            } else {
                // spu_id and sku_id come from defaultSku, so a null sku leaves both keys out,
                // while sku_amt falls back to 0.
                val jsonObject = JSONObject()
                jsonObject.put("module_name", "floatspec") // 模块 | 浮层-规格
                jsonObject.put("button_name", "determine")
                jsonObject.put("event_type", "click")
                jsonObject.put("spu_id", defaultSku?.spuId)
                jsonObject.put("spu_name", spuName)
                jsonObject.put("sku_id", defaultSku?.skuId)
                // sku_name keeps the text between the first and second 已选择： marker; for example,
                // "已选择：A" splits into "" and "A", giving "A". Text without the marker has no
                // second element, so get(1) throws IndexOutOfBoundsException, which the
                // JSONException catch does not stop.
                jsonObject.put("sku_name", skuName.split("已选择：").get(1))
                // The amount is the unit price in cents times count, or 0 without a sku; 1990
                // cents with count 3 gives 5970.
                jsonObject.put("sku_amt", (defaultSku?.salePriceCent ?: 0) * count)
                jsonObject.put("sku_num", count)
                // page_name and the event key depend on fromType, so they are put last, after the
                // shared fields.
                if (fromType == 1) {
                    // 选课
                    jsonObject.put("page_name", "choosebook") // 页面名
                    jsonObject.put("event_name", "click_choosebook_floatoptions_confirm")
                    BookTrackUtil.track("click_choosebook_floatoptions_confirm", jsonObject)
                } else {
                    jsonObject.put("page_name", "productdetail") // 页面名
                    jsonObject.put("event_name", "click_productdetail_specification_determine")
                    BookTrackUtil.track("click_productdetail_specification_determine", jsonObject)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光-规格浮层
     */
    fun showSpecification(
        defaultSku: SkuBean?,
        spuName: String?,
        count: Int,
        fromType: Int,
        skuName: String,
        fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null,
    ) {
        try {
            // The live-room branch sends the same amount, price times count, as the product detail
            // branch.
            if (fromType == 2) {
                // 直播间
                FakeLiveTrackUtil.showLiveproductdetailSpecificationBlank(
                    fakeGoodsTrackBean?.roomId ?: 0,
                    fakeGoodsTrackBean?.videoId ?: "",
                    defaultSku?.spuUnionid ?: "",
                    spuName ?: "",
                    fakeGoodsTrackBean?.number ?: 0,
                    fakeGoodsTrackBean?.recommend ?: false,
                    (defaultSku?.salePriceCent ?: 0) * count,
                    count,
                )
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("module_name", "floatspec") // 模块 | 浮层-规格
                jsonObject.put("event_type", "show")
                jsonObject.put("spu_id", defaultSku?.spuId)
                jsonObject.put("spu_name", spuName)
                jsonObject.put("sku_id", defaultSku?.skuId)
                // The same 已选择： split as in clickSpecificationDetermine applies here, with the
                // same need for the marker.
                jsonObject.put("sku_name", skuName.split("已选择：").get(1))
                jsonObject.put("sku_amt", (defaultSku?.salePriceCent ?: 0) * count)
                jsonObject.put("sku_num", count)
                // spu_spec is always 多个 for this exposure.
                jsonObject.put("spu_spec", "多个")
                if (fromType == 1) {
                    // 选课
                    jsonObject.put("page_name", "choosebook") // 页面名
                    jsonObject.put("event_name", "show_choosebook_floatoptions__blank")
                    BookTrackUtil.track("show_choosebook_floatoptions__blank", jsonObject)
                } else {
                    jsonObject.put("page_name", "productdetail") // 页面名
                    jsonObject.put("event_name", "show_productdetail_specification")
                    BookTrackUtil.track("show_productdetail_specification", jsonObject)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击 浮层关闭按钮
     */
    fun clickFloatOptionsClose(
        defaultSku: SkuBean?,
        spuName: String?,
        count: Int,
        fromType: Int,
        isClose: Boolean? = false,
        skuName: String?,
        fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null,
    ) {
        try {
            // In the live-room branch, a null or false isClose reports 空白区点击关闭 and only true
            // reports 按钮关闭, the same mapping close_type uses below.
            if (fromType == 2) {
                // 直播间
                FakeLiveTrackUtil.clickLiveproductdetailSpecificationClose(
                    fakeGoodsTrackBean?.roomId ?: 0,
                    fakeGoodsTrackBean?.videoId ?: "",
                    defaultSku?.spuUnionid ?: "",
                    spuName ?: "",
                    fakeGoodsTrackBean?.number ?: 0,
                    fakeGoodsTrackBean?.recommend ?: false,
                    (defaultSku?.salePriceCent ?: 0) * count,
                    count,
                    if (isClose != true) "空白区点击关闭" else "按钮关闭",
                )
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("module_name", "floatspec") // 模块 | 浮层-规格
                jsonObject.put("event_type", "click")
                jsonObject.put("spu_id", defaultSku?.spuId)
                jsonObject.put("spu_name", spuName)
                jsonObject.put("sku_id", defaultSku?.skuId)
                // A null skuName gives an empty sku_name, but a non-null one still needs the 已选择：
                // marker, or get(1) throws.
                jsonObject.put("sku_name", skuName?.split("已选择：")?.get(1) ?: "")
                jsonObject.put("sku_amt", (defaultSku?.salePriceCent ?: 0) * count)
                jsonObject.put("sku_num", count)
                if (isClose == true) {
                    jsonObject.put("close_type", "按钮关闭")
                } else {
                    jsonObject.put("close_type", "空白区点击关闭")
                }
                // fromType 1 selects the course-selection close key; every other non-live value
                // selects the product detail key.
                if (fromType == 1) {
                    // 选课
                    jsonObject.put("event_name", "click_choosebook_floatoptions_close")
                    BookTrackUtil.track("click_choosebook_floatoptions_close", jsonObject)
                } else {
                    jsonObject.put("event_name", "click_productdetail_specification_close")
                    BookTrackUtil.track("click_productdetail_specification_close", jsonObject)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击-底部客服
     */
    fun clickProductDetailBottomCustomerService(defaultSku: SkuBean?, spuName: String) {
        // The bottom-bar clicks share one shape: spu_id comes from the sku, while spu_name comes
        // from a separate non-null argument.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "bottom")
            jsonObject.put("button_name", "customerservice")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", defaultSku?.spuId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("event_name", "click_productdetail_bottom_customerservice")
            BookTrackUtil.track("click_productdetail_bottom_customerservice", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击-底部购物车
     */
    fun clickProductDetailBottomShoppingCart(defaultSku: SkuBean?, spuName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "bottom")
            jsonObject.put("button_name", "shoppingcart")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", defaultSku?.spuId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("event_name", "click_productdetail_bottom_shoppingcart")
            // The same shape as the customer-service click, with only button_name and the key
            // changed.
            BookTrackUtil.track("click_productdetail_bottom_shoppingcart", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 采购入口
     */
    fun clickProductDetailBottomAddToCart(defaultSku: SkuBean?, spuName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "bottom")
            jsonObject.put("button_name", "addtocart")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", defaultSku?.spuId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("event_name", "click_productdetail_bottom_addtocart")
            // Add-to-cart entry; no sku_id, count or amount is recorded here, only the spu fields.
            BookTrackUtil.track("click_productdetail_bottom_addtocart", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 购买入口
     */
    fun clickProductDetailBottomBuyNow(defaultSku: SkuBean?, spuName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "bottom")
            jsonObject.put("button_name", "buynow")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_id", defaultSku?.spuId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("event_name", "click_productdetail_bottom_buynow")
            // Buy-now entry, with the same fields as add-to-cart.
            BookTrackUtil.track("click_productdetail_bottom_buynow", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【商品详情页】曝光 活动浮层-活动详情
     */
    fun showFloatCouponDetailActivityTrack(
        spuUnionId: String?,
        spuName: String?,
        activityId: String?,
        activityName: String?,
    ) {
        // Activity float-layer events use page_name float and spu_unionid, and they carry no
        // event_name field.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "coupondetail")
            jsonObject.put("button_name", "activity")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_unionid", spuUnionId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("activity_name", activityName)
            BookTrackUtil.track("show_float_coupondetail_activity", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【商品详情页】点击 活动浮层-活动详情
     */
    fun clickFloatCouponDetailActivityTrack(
        spuUnionId: String?,
        spuName: String?,
        activityId: String?,
        activityName: String?,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "coupondetail")
            jsonObject.put("button_name", "activity")
            jsonObject.put("event_type", "click")
            jsonObject.put("spu_unionid", spuUnionId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("activity_name", activityName)
            // The click differs from the exposure above only in event_type and the key.
            BookTrackUtil.track("click_float_coupondetail_activity", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【全局】曝光-提示浮层
     */
    fun showFloatToastBlankTrack(content: String?) {
        // Global toast exposure with the toast text as its only detail; a null content drops the
        // key.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "toast")
            jsonObject.put("event_type", "show")
            jsonObject.put("content", content)
            BookTrackUtil.track("show_float_toast_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【商品详情页】曝光 优惠浮层-每个优惠内容
     */
    fun showFloatCouponDetailDiscountTrack(
        spuUnionId: String?,
        spuName: String?,
        couponId: String?,
        couponName: String?,
        couponState: String?,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "coupondetail")
            jsonObject.put("button_name", "discount")
            jsonObject.put("event_type", "show")
            jsonObject.put("spu_unionid", spuUnionId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("coupon_id", couponId)
            jsonObject.put("coupon_name", couponName)
            // coupon_state is sent as a label that couponStateToString maps from the raw state
            // code.
            jsonObject.put("coupon_state", couponStateToString(couponState))
            BookTrackUtil.track("show_float_coupondetail_discount", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【商品详情页】点击 优惠浮层-每个优惠内容
     */
    fun clickFloatCouponDetailDiscountTrack(
        spuUnionId: String?,
        spuName: String?,
        couponId: String?,
        couponName: String?,
        couponState: String?,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "coupondetail")
            jsonObject.put("button_name", "discount")
            jsonObject.put("event_type", "click")
            // Here event_name holds a Chinese description rather than the event key, unlike the
            // product detail events.
            jsonObject.put("event_name", "点击优惠详情平台优惠")
            jsonObject.put("spu_unionid", spuUnionId)
            jsonObject.put("spu_name", spuName)
            jsonObject.put("coupon_id", couponId)
            jsonObject.put("coupon_name", couponName)
            jsonObject.put("coupon_state", couponStateToString(couponState))
            BookTrackUtil.track("click_float_coupondetail_discount", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【商品详情页】点击优惠详情x
     */
    fun clickFloatTopCloseTrack() {
        // The close click carries no product or coupon fields, only the fixed layer identifiers.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "float")
            jsonObject.put("module_name", "top")
            jsonObject.put("button_name", "close")
            jsonObject.put("event_type", "click")
            BookTrackUtil.track("click_float_top_close", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps coupon state codes to labels: "0" gives 已抢光, "1" 立即领取, "2" 再领取 and "3" 去使用, so a raw
     * "3" is sent as 去使用. A null or any other code gives an empty label.
     */
    private fun couponStateToString(couponState: String?) = when (couponState) {
        "0" -> "已抢光"
        "1" -> "立即领取"
        "2" -> "再领取"
        "3" -> "去使用"
        else -> ""
    }

    /**
     * 【曝光】商品详情页 活动模块
     */
    fun showGoodsDetailActivityModule(spu: GoodsDetailBean.SpuInfo?, activityBean: GoodsActivityData) {
        // The three activity events share the productdetail page, the activity module and type 活动,
        // and they take the id and name from GoodsActivityData. Only button_name, event_type,
        // event_name and the key differ.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "activity")
            jsonObject.put("button_name", "rebates")
            jsonObject.put("event_type", "show")
            jsonObject.put("event_name", "曝光商品详情页返现活动模块")
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("spu_unionid", spu?.spuUnionId)
            jsonObject.put("type", "活动")
            jsonObject.put("activity_id", activityBean.id)
            jsonObject.put("activity_name", activityBean.name)
            BookTrackUtil.track("show_productdetail_activity_rebates", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【点击】商品详情页 活动模块
     */
    fun clickGoodsDetailActivityModule(spu: GoodsDetailBean.SpuInfo?, activityBean: GoodsActivityData) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "activity")
            jsonObject.put("button_name", "rebates")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击商品详情页返现活动模块")
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("spu_unionid", spu?.spuUnionId)
            jsonObject.put("type", "活动")
            jsonObject.put("activity_id", activityBean.id)
            jsonObject.put("activity_name", activityBean.name)
            // activityBean is non-null, but a null id or name still drops its key.
            BookTrackUtil.track("click_productdetail_activity_rebates", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 【点击】活动详细规则
     */
    fun clickGoodsDetailActivityDetail(spu: GoodsDetailBean.SpuInfo?, activityBean: GoodsActivityData) {
        // Tracks the rules button of the same activity module, while rebates covers the module
        // itself.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "productdetail")
            jsonObject.put("module_name", "activity")
            jsonObject.put("button_name", "rules")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击活动详细规则")
            jsonObject.put("spu_name", spu?.spuName)
            jsonObject.put("spu_unionid", spu?.spuUnionId)
            jsonObject.put("type", "活动")
            jsonObject.put("activity_id", activityBean.id)
            jsonObject.put("activity_name", activityBean.name)
            BookTrackUtil.track("click_productdetail_activity_rules", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
