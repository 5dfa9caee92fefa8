/*
 * Reports analytics events for the live room and the product detail page. Each method builds a new
 * JSONObject with page, module, button, event type and a readable event name, then adds the room,
 * video, trigger-point or product fields passed in. It hands the object to BookTrackUtil.track
 * under an event key, which mostly follows the pattern eventType_page_module_button, with "blank"
 * standing in for an empty part. Nothing is stored between calls, so the methods can run in any
 * order. In almost every method a try block covers the whole build, so a failed parse loses only
 * that one event.
 */
package com.garrora.publish.business.live.utils

import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.bean.FakeLiveEventBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsCardBean
import com.garrora.publish.business.live.bean.FakeLiveVideoBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, and each method stands alone. To add an event, copy a method and change its
 * constant strings and key together.
 */
object FakeLiveTrackUtil {

    /**
     * Coupon pop-up exposure. Both liverome_id and snap_id arrive as strings and are parsed with
     * toLong(), so a value such as "12a" throws NumberFormatException. The catch absorbs it and no
     * event is sent.
     */
    fun showLivePopcouponsBlank(liverome_id: String, video_id: String, snap_point: Long, snap_id: String, coupons: List<String>?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popcoupons")
            json.put("button_name", "")
            json.put("event_type", "show")
            json.put("event_name", "优惠券弹窗曝光")
            json.put("liverome_id", liverome_id.toLong())
            json.put("video_id", video_id)
            json.put("snap_point", snap_point)
            json.put("snap_id", snap_id.toLong())
            // A list of "c1" and "c2" is sent as "c1,c2", and an empty list as "". A null list
            // gives put(null), which in org.json removes the mapping, so the coupons key is
            // missing.
            json.put("coupons", coupons?.joinToString(","))
            // BookTrackUtil gets only the key and this object, so any field not put above is not
            // reported.
            BookTrackUtil.track("show_live_popcoupons_blank", json)
        } catch (e: Exception) {
            // Printing the stack trace is the only handling, and the caller never learns that the
            // event was dropped.
            e.printStackTrace()
        }
    }

    /**
     * Same fields as the exposure, but the room id is already a nullable Long. A null id removes
     * liverome_id from the payload instead of sending a number.
     */
    fun clickLivePopcouponsReceive(liverome_id: Long?, video_id: String, snap_point: Long, snap_id: String, coupons: List<String>?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popcoupons")
            json.put("button_name", "receive")
            json.put("event_type", "click")
            json.put("event_name", "优惠券弹窗领取")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("snap_point", snap_point)
            json.put("snap_id", snap_id.toLong())
            json.put("coupons", coupons?.joinToString(","))
            BookTrackUtil.track("click_live_popcoupons_receive", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Close variant of the coupon pop-up. Its fields match the receive click exactly, and only
     * button_name, event_name and the key differ.
     */
    fun clickLivePopcouponsClose(liverome_id: Long?, video_id: String, snap_point: Long, snap_id: String, coupons: List<String>?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popcoupons")
            json.put("button_name", "close")
            json.put("event_type", "click")
            json.put("event_name", "优惠券弹窗关闭")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("snap_point", snap_point)
            json.put("snap_id", snap_id.toLong())
            json.put("coupons", coupons?.joinToString(","))
            BookTrackUtil.track("click_live_popcoupons_close", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Buy click. The caller's jump string is the only field beyond the receive payload.
     */
    fun clickLivePopcouponsBuy(liverome_id: Long?, video_id: String, snap_point: Long, snap_id: String, coupons: List<String>?, jump: String) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popcoupons")
            json.put("button_name", "buy")
            json.put("event_type", "click")
            json.put("event_name", "优惠券弹窗点击购买")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("snap_point", snap_point)
            json.put("snap_id", snap_id.toLong())
            json.put("coupons", coupons?.joinToString(","))
            json.put("jump", jump)
            BookTrackUtil.track("click_live_popcoupons_buy", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exposure of a recommended goods card. All context comes from cardBean.eventBean. When that
     * is null, video_id, snap_point and snap_id are dropped through put(null), and liverome_id
     * takes what stringToLong returns for a null input with 0 as its second argument.
     */
    fun goodsCardShow(cardBean: FakeLiveGoodsCardBean) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "showcase")
            json.put("button_name", "recommend")
            json.put("event_type", "show")
            json.put("event_name", "推荐商品曝光")
            // 记录来源直播间信息
            json.put("liverome_id", DataTransferUtil.stringToLong(cardBean.eventBean?.roomId, 0))
            json.put("video_id", cardBean.eventBean?.videoId)
            json.put("snap_point", cardBean.eventBean?.eventTime)
            // snap_id is sent as eventBean.id unchanged. It is not parsed with toLong() as in the
            // coupon pop-up events.
            json.put("snap_id", cardBean.eventBean?.id)
            // 商品信息
            json.put("spu_unionid", cardBean.spuUnionId)
            json.put("spu_name", cardBean.spuName)
            BookTrackUtil.track("show_live_showcase_recommend", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends every field of goodsCardShow plus click_action, so the show and click records for one
     * card carry the same room, trigger and spu values.
     */
    fun goodsCardClick(cardBean: FakeLiveGoodsCardBean, clickAction: String) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "showcase")
            json.put("button_name", "recommend")
            json.put("event_type", "click")
            json.put("event_name", "推荐商品点击")
            json.put("liverome_id", DataTransferUtil.stringToLong(cardBean.eventBean?.roomId, 0))
            json.put("video_id", cardBean.eventBean?.videoId)
            json.put("snap_point", cardBean.eventBean?.eventTime)
            json.put("snap_id", cardBean.eventBean?.id)
            json.put("spu_unionid", cardBean.spuUnionId)
            json.put("spu_name", cardBean.spuName)
            json.put("click_action", clickAction)
            BookTrackUtil.track("click_live_showcase_recommend", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 进入橱窗，轮播到的商品
     */
    fun showLiveShowcaseBlank(liverome_id: String?, video_id: String, highlightIndex: Int, goodsList: List<FakeLiveGoodsBean>? = null) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "showcase")
            json.put("button_name", "")
            json.put("event_type", "show")
            json.put("event_name", "橱窗曝光")
            // A null liverome_id removes the key. A non-numeric one throws inside toLong(), and
            // the whole event is skipped.
            json.put("liverome_id", liverome_id?.toLong())
            json.put("video_id", video_id)
            // Any index except -1 sends the list size. With the default null list, put(null)
            // leaves products_num out entirely.
            if (highlightIndex != -1) {
                json.put("products_num", goodsList?.size)// 直播间内商品数量
            } else {
                // Worked case: highlightIndex -1 with 5 goods sends 4. With a null list the elvis
                // gives 0, so the value sent is -1.
                json.put("products_num", (goodsList?.size ?: 0) - 1)//置灰的商品数量
            }
            BookTrackUtil.track("show_live_showcase_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 商品橱窗入口商品卡片点击
     */
    fun clickLiveShowcaseProductCard(liverome_id: String, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean) {
        // liverome_id is parsed from a string here, while the product detail events below take it
        // as a Long. number and recommend pass through as given.
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "showcase")
            json.put("button_name", "productcard")
            json.put("event_type", "click")
            json.put("event_name", "商品列表卡片点击")
            json.put("liverome_id", liverome_id.toLong())
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            BookTrackUtil.track("click_live_showcase_productcard", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 橱窗商品列表卡片点击购买
     */
    fun clickLiveShowcaseBuy(liverome_id: String, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean) {
        // Same payload as the product card click. Only button_name, event_name and the event key
        // change.
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "showcase")
            json.put("button_name", "buy")
            json.put("event_type", "click")
            json.put("event_name", "商品列表卡片点击购买")
            json.put("liverome_id", liverome_id.toLong())
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            BookTrackUtil.track("click_live_showcase_buy", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 橱窗详情页商品详情信息模块素材曝光
     */
    fun showLiveproductdetailDetailsMaterial(liverome_id: Long?, video_id: String?, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean) {
        // First of the product detail events. page_name switches to liveproductdetail, and both
        // ids are nullable, so either can be missing from the payload through put(null).
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "details")
            json.put("button_name", "material")
            json.put("event_type", "show")
            json.put("event_name", "曝光商详页详情信息模块素材")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            BookTrackUtil.track("show_liveproductdetail_details_material", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * 商品详情页底部点击立即购买
     */
    fun clickLiveproductdetailBottomBuynow(liverome_id: Long?, video_id: String?, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean) {
        // Buy-now on the detail page. It has the same fields and the same null handling as the
        // material exposure.
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "bottom")
            json.put("button_name", "buynow")
            json.put("event_type", "click")
            json.put("event_name", "点击商详页底部模块立即购买")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            BookTrackUtil.track("click_liveproductdetail_bottom_buynow", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 商品详情页规格选择模块选项点击
     */
    fun clickLiveproductdetailSpecificationOption(liverome_id: Long, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean, content: String) {
        // Option tap in the specification sheet. content carries the caller's string for the
        // tapped option. The ids are non-null here, so liverome_id and video_id are always
        // present.
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "specification")
            json.put("button_name", "option")
            json.put("event_type", "click")
            json.put("event_name", "点击商详页规格选择模块选项")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            json.put("content", content)
            BookTrackUtil.track("click_liveproductdetail_specification_option", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 商品详情页规格选择模块曝光
     */
    fun showLiveproductdetailSpecificationBlank(liverome_id: Long, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean, sku_amt: Long, sku_num: Int) {
        // Specification sheet exposure. It adds sku_amt and sku_num to the detail fields and sends
        // both as given, with no unit conversion.
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "specification")
            json.put("button_name", "")
            json.put("event_type", "show")
            json.put("event_name", "曝光商详页规格选择模块")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            json.put("sku_amt", sku_amt)
            json.put("sku_num", sku_num)
            BookTrackUtil.track("show_liveproductdetail_specification_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 商品详情页规格选择模块确定
     */
    fun clickLiveproductdetailSpecificationDetermine(liverome_id: Long, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean, sku_amt: Long, sku_num: Int) {
        // Confirm button of the specification sheet. Its payload equals the exposure's, so a show
        // and its confirm report the same sku values when the caller passes the same state.
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "specification")
            json.put("button_name", "determine")
            json.put("event_type", "click")
            json.put("event_name", "点击商详页规格选择模块确定")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            json.put("sku_amt", sku_amt)
            json.put("sku_num", sku_num)
            BookTrackUtil.track("click_liveproductdetail_specification_determine", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 商品详情页规格选择模块关闭
     */
    fun clickLiveproductdetailSpecificationClose(liverome_id: Long, video_id: String, spu_unionid: String, spu_name: String, number: Int, recommend: Boolean, sku_amt: Long, sku_num: Int, close_type: String) {
        // Close of the specification sheet. button_name stays empty even though the key ends in
        // close, so this key does not follow the payload's button_name. close_type is sent as
        // given.
        try {
            val json = JSONObject()
            json.put("page_name", "liveproductdetail")
            json.put("module_name", "specification")
            json.put("button_name", "")
            json.put("event_type", "click")
            json.put("event_name", "点击商详页规格选择模块关闭")
            json.put("liverome_id", liverome_id)
            json.put("video_id", video_id)
            json.put("spu_unionid", spu_unionid)
            json.put("spu_name", spu_name)
            json.put("number", number)
            json.put("recommend", recommend)
            json.put("sku_amt", sku_amt)
            json.put("sku_num", sku_num)
            json.put("close_type", close_type)
            BookTrackUtil.track("click_liveproductdetail_specification_close", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 直播间挽留弹窗曝光
     */
    fun showLivePopupBlank(liverome_id: Long, activity_id: String) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popup")
            json.put("button_name", "")
            json.put("event_type", "show")
            json.put("event_name", "挽留弹窗曝光")
            json.put("liverome_id", liverome_id)
            json.put("activity_id", activity_id)
            BookTrackUtil.track("show_live_popup_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Click on the retention pop-up. button_name is empty, so click_action is the only field that
     * tells the choices apart.
     */
    fun clickLivePopupBlank(liverome_id: Long, activity_id: String, click_action: String) {
        try {
            val json = JSONObject()
            json.put("page_name", "live")
            json.put("module_name", "popup")
            json.put("button_name", "")
            json.put("event_type", "click")
            json.put("event_name", "挽留弹窗点击")
            json.put("liverome_id", liverome_id)
            json.put("activity_id", activity_id)
            json.put("click_action", click_action)
            BookTrackUtil.track("click_live_popup_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Live page view. Nothing is sent for a null room. A null video still sends the event, with a
     * status marking no data, so a load that found no video still counts as a view.
     */
    fun pvLiving(fakeLiveBean: FakeLiveBean?, liveVideoBean: FakeLiveVideoBean?) {
        if (fakeLiveBean == null) {
            return
        }
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("event_type", "pv")
            json.put("event_name", "直播流访问用户量")
            json.put("liverome_id", DataTransferUtil.stringToLong(fakeLiveBean.id, 0)) // 直播间唯一标识ID
            // user_type reads BookUserManager's tourist flag at the moment of the call. A login
            // mid-session changes only the events sent after it.
            json.put("user_type", if (BookUserManager.getInstance().isTourist()) "游客用户" else "正式用户") // 用户类型
            if (liveVideoBean!=null){
                json.put("video_id", liveVideoBean.id) // 视频ID
            }
            // status comes from the same null check as video_id: a present id pairs with 正常 and an
            // absent one with 无数据.
            json.put("status",if (liveVideoBean==null) "无数据" else "正常")
            BookTrackUtil.track("pv_live_blank_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Watch time in one room. It is sent only when a room exists and startTime is positive, so a
     * zero startTime suppresses the event.
     */
    fun showLivingItemTime(fakeLiveBean: FakeLiveBean?) {
        if (fakeLiveBean == null) {
            return
        }
        if (fakeLiveBean.startTime <= 0) {
            return
        }
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "videoview")
            json.put("event_type", "show")
            json.put("event_name", "直播间视频观看")
            // startTime is compared with System.currentTimeMillis(), so it must be in epoch
            // milliseconds. Integer division truncates: 95,800 ms elapsed reports 95 seconds.
            json.put("view_durations", (System.currentTimeMillis() - fakeLiveBean.startTime) / 1000) // 停留时长
            json.put("liverome_id", DataTransferUtil.stringToLong(fakeLiveBean.id, 0)) // 直播间唯一标识ID
            json.put("user_type", if (BookUserManager.getInstance().isTourist()) "游客用户" else "正式用户") // 用户类型
            // A video with a null id keeps its slot as an empty string. Ids a, null and b join to
            // "a,,b", so positions are kept.
            val playVideoList = fakeLiveBean.playVideoList.map { it.id ?: "" }
            json.put("video_id_list", playVideoList.joinToString(",")) // 视频ID，是多个视频ID，用英文逗号拼接的
            BookTrackUtil.track("show_live_videoview_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Watch time for the whole stream, from a start time held by the caller. No room id is
     * attached, and page_name is livestream rather than live.
     */
    fun showLivingTotalTime(startTime: Long) {
        if (startTime <= 0) {
            return
        }
        try {
            val json = JSONObject()
            json.put("page_name", "livestream") //页面名称
            json.put("module_name", "videoview")
            json.put("event_type", "show")
            json.put("event_name", "直播流视频观看")
            // Seconds by integer division. A start 61,999 ms ago reports 61.
            json.put("view_videostream_durations", (System.currentTimeMillis() - startTime) / 1000) //停留时长
            json.put("user_type", if (BookUserManager.getInstance().isTourist()) "游客用户" else "正式用户") // 用户类型
            BookTrackUtil.track("show_livestream_videoview_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Close button in the top bar. ifpop is sent as a boolean, not a string.
     */
    fun clickLivingClose(roomId: String?, isPop: Boolean) {
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "top")
            json.put("button_name", "close")
            json.put("event_type", "click")
            json.put("event_name", "关闭直播间")
            json.put("liverome_id", DataTransferUtil.stringToLong(roomId, 0)) // 直播间唯一标识ID
            json.put("user_type", if (BookUserManager.getInstance().isTourist()) "游客用户" else "正式用户") // 用户类型
            json.put("ifpop", isPop) //是否有弹窗
            BookTrackUtil.track("click_live_top_close", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Coupon pack tap. It is skipped for a null event bean; otherwise the room, video, trigger
     * time and trigger id all come from that bean.
     */
    fun clickCouponPlace(eventBean: FakeLiveEventBean?) {
        if (eventBean == null) {
            return
        }
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "resourcebits")
            json.put("button_name", "coupons")
            json.put("event_type", "click")
            json.put("event_name", "点击卡券包")
            json.put("liverome_id", DataTransferUtil.stringToLong(eventBean.roomId, 0)) // 直播间唯一标识ID
            json.put("video_id", eventBean.videoId) // 视频ID
            json.put("snap_point", eventBean.eventTime) // 触发点
            json.put("snap_id", eventBean.id) // 触发点ID
            BookTrackUtil.track("click_live_resourcebits_coupons", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exposure of the showcase entry. It puts no button_name key at all, unlike the showcase list
     * events, which put an empty one.
     */
    fun showLiveShowWindowPlace(roomId: String?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "showcaseicon")
            json.put("event_type", "show")
            json.put("event_name", "橱窗入口曝光")
            json.put("liverome_id", DataTransferUtil.stringToLong(roomId, 0)) // 直播间唯一标识ID
            BookTrackUtil.track("show_live_showcaseicon_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Click counterpart of the entry exposure, with the same payload that holds only the room id.
     */
    fun clickLiveShowWindowPlace(roomId: String?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "showcaseicon")
            json.put("event_type", "click")
            json.put("event_name", "橱窗入口点击")
            json.put("liverome_id", DataTransferUtil.stringToLong(roomId, 0)) // 直播间唯一标识ID
            BookTrackUtil.track("click_live_showcaseicon_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Comment send tap. It records only the room and video ids, and a null videoId drops video_id
     * through put(null).
     */
    fun clickSendComment(roomId: String?, videoId: String?, comment: String?) {
        try {
            val json = JSONObject()
            json.put("page_name", "live") //页面名称
            json.put("module_name", "comments")
            json.put("button_name", "send")
            json.put("event_type", "click")
            json.put("event_name", "发送评论")
            json.put("liverome_id", DataTransferUtil.stringToLong(roomId, 0)) // 直播间唯一标识ID
            json.put("video_id", videoId) // 视频ID
            BookTrackUtil.track("click_live_comments_send", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
