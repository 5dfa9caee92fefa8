/*
 * Sends tracking events for the home page's bottom tab bar and for the advposition bottom tab and
 * its bubble. Each function builds a new JSONObject from fixed page, module, button and event_type
 * values plus the caller's content, then sends it to BookTrackUtil.track under a fixed event id.
 * Every call catches its own exceptions, so a tracking failure never reaches the calling UI code.
 */
package com.garrora.publish.book.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 首页埋点入口
 */
private const val EVENT_NAME_TAB_CLICK = "首页底导tab点击"

/**
 * Holds no state; all entry points live on the companion object.
 */
class MainTrackUtils {
    companion object{

        /**
         * Only this event adds event_name, set to the tab-click constant, and only this one uses
         * page_name "home".
         */
        fun tabClick(tabName: String) {
            try {
                val sensorsDataJson = JSONObject()
                sensorsDataJson.put("content", tabName)
                sensorsDataJson.put("page_name", "home")
                sensorsDataJson.put("event_name", EVENT_NAME_TAB_CLICK)
                sensorsDataJson.put("module_name", "bottom")
                sensorsDataJson.put("button_name", "tab")
                sensorsDataJson.put("event_type", "click")
                BookTrackUtil.track("click_home_bottom_tab", sensorsDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * content may be null; org.json's put with a null value removes the key, so the event then
         * has no content field at all.
         */
        fun homeCenterTripsShow(content: String?) {
            try {
                val sensorsDataJson = JSONObject()
                sensorsDataJson.put("content", content)
                sensorsDataJson.put("page_name", "advposition")
                sensorsDataJson.put("module_name", "bottom")
                sensorsDataJson.put("button_name", "tab")
                sensorsDataJson.put("event_type", "show")
                BookTrackUtil.track("show_advposition_bottom_tab", sensorsDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Click counterpart of homeCenterTripsShow; only event_type and the event id differ.
         */
        fun homeCenterTripsClick(content: String?) {
            try {
                val sensorsDataJson = JSONObject()
                sensorsDataJson.put("content", content)
                sensorsDataJson.put("page_name", "advposition")
                sensorsDataJson.put("module_name", "bottom")
                sensorsDataJson.put("button_name", "tab")
                sensorsDataJson.put("event_type", "click")
                BookTrackUtil.track("click_advposition_bottom_tab", sensorsDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The bubble variants use button_name "tabbubble" and take non-null content, so content is
         * always present in the event.
         */
        fun homeCenterTripsFloatShow(content: String) {
            try {
                val sensorsDataJson = JSONObject()
                sensorsDataJson.put("page_name", "advposition")
                sensorsDataJson.put("module_name", "bottom")
                sensorsDataJson.put("content", content)
                sensorsDataJson.put("button_name", "tabbubble")
                sensorsDataJson.put("event_type", "show")
                BookTrackUtil.track("show_advposition_bottom_tabbubble", sensorsDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Click counterpart of homeCenterTripsFloatShow; only event_type and the event id differ.
         */
        fun homeCenterTripsFloatClick(content: String) {
            try {
                val sensorsDataJson = JSONObject()
                sensorsDataJson.put("page_name", "advposition")
                sensorsDataJson.put("module_name", "bottom")
                sensorsDataJson.put("content", content)
                sensorsDataJson.put("button_name", "tabbubble")
                sensorsDataJson.put("event_type", "click")
                BookTrackUtil.track("click_advposition_bottom_tabbubble", sensorsDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
