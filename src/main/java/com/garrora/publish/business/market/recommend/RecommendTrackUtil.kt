/*
 * Builds recommendation-stream tracking events and passes each one to BookTrackUtil.track. There
 * are three events: card exposure, card click and add-to-cart click. The show and click methods
 * map the type argument to both a page name and an event name. They fill a JSONObject with fixed
 * module and button fields plus product fields from a GoodsRecommendBean, then send it under that
 * event name. getTags supplies the spu_tag field for all three. Nothing here keeps state, and a
 * JSONException from any put is only printed, so no event is sent for that call.
 */
package com.garrora.publish.business.market.recommend

import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

object RecommendTrackUtil {

    /**
     * 相关埋点
     * @param type 0: 商品详情页 1: 首页 2：搜索结果页
     * */
    fun showRecomstreamCard(type : Int, bean: GoodsRecommendBean, position: Int){
        // pageName is set as a side effect of the when branch that picks eventName. For a type
        // other than 0, 1 or 2, both keep their initial value and the event is still built and
        // sent with them.
        var pageName : String = ""
        try {
            val eventName = when (type) {
                0 -> {
                    pageName = "productdetail"
                    "show_productdetail_recomstream_card"
                }

                1 -> {
                    pageName = "home"
                    "show_home_recomstream_card"
                }

                2 -> {
                    pageName = "searchresult"
                    "show_searchresult_recomstream_card"
                }

                else -> {
                    ""
                }
            }
            val pro = JSONObject()
            pro.put("page_name", pageName)
            pro.put("module_name", "recomstream")
            pro.put("button_name", "card")
            pro.put("event_type", "show")   //事件类型：show 曝光，click 点击
            pro.put("spu_unionid", bean.spuUnionid)
            pro.put("spu_name", bean.supName)
            pro.put("spu_tag", getTags(bean).toString())
            // Price and position are stored as strings here, while both click methods store their
            // raw values.
            pro.put("spu_price", bean.sellingPrice.toString())
            pro.put("position", position.toString())
            // event_name repeats the name passed to track, so the property always matches the
            // event.
            pro.put("event_name", eventName)
            BookTrackUtil.track(eventName, pro)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 相关埋点
     * @param type 0: 商品详情页 1: 首页 2：搜索结果页
     * */
    fun clickRecomstreamCard(type : Int, bean: GoodsRecommendBean, position: Int){
        var pageName = ""
        try {
            val eventName = when (type) {
                0 -> {
                    pageName = "productdetail"
                    "click_productdetail_recomstream_card"
                }

                1 -> {
                    pageName = "home"
                    "click_home_recomstream_card"
                }

                2 -> {
                    pageName = "searchresult"
                    "click_searchresult_recomstream_card"
                }

                else -> {
                    ""
                }
            }
            val pro = JSONObject()
            pro.put("page_name", pageName)
            pro.put("module_name", "recomstream")
            pro.put("button_name", "card")
            pro.put("event_type", "click")   //事件类型：show 曝光，click 点击
            pro.put("spu_unionid", bean.spuUnionid)
            pro.put("spu_name", bean.supName)
            pro.put("spu_tag", getTags(bean).toString())
            // sellingPrice and position go in as their raw values, not as strings as in
            // showRecomstreamCard.
            pro.put("spu_price", bean.sellingPrice)
            pro.put("position", position)
            pro.put("event_name", eventName)
            BookTrackUtil.track(eventName, pro)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 相关埋点，仅在 type 为 1（首页）时上报
     * */
    fun clickAddCart(type: Int, bean: GoodsRecommendBean, position: Int) {
        // Any type other than 1 returns before anything is built, which is why page_name below can
        // be fixed to home.
        if (1 != type) return
        try {
            val pro = JSONObject()
            pro.put("page_name", "home")
            pro.put("module_name", "recomstream")
            pro.put("button_name", "shopingcart")
            pro.put("event_type", "click")   //事件类型：show 曝光，click 点击
            // Unlike the other two methods, event_name here is a separate label and differs from
            // the event name passed to track.
            pro.put("event_name", "点击商品加购")
            pro.put("spu_unionid", bean.spuUnionid)
            pro.put("spu_name", bean.supName)
            pro.put("spu_tag", getTags(bean).toString())
            pro.put("spu_price", bean.sellingPrice)
            pro.put("position", position)
            BookTrackUtil.track("click_home_recomstream_shopingcart", pro)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the tagName of each tagPromotion entry with "/" between items and none after the
     * last, so entries named A, B and C give "A/B/C". When ObjectUtils.isEmpty reports the list
     * empty, the builder is returned empty, and callers store it through toString().
     */
    fun getTags(bean: GoodsRecommendBean) : StringBuilder{
        val tags = StringBuilder()
        if(!ObjectUtils.isEmpty(bean.tagPromotion)){
            for((index, value) in bean.tagPromotion!!.withIndex()) {
                val name = value.tagName
                if(index == bean.tagPromotion.size - 1){
                    tags.append(name)
                }else{
                    tags.append(name)
                    tags.append("/")
                }
            }
        }
        return tags
    }
}
