/*
 * Reports analytics events for the camera, crop, result and history screens through
 * BookTrackUtil.track. Every public method builds a JSONObject of string properties such as
 * event_type, page_name, module_name and button_name, then sends it under an event name. Any
 * Exception raised while building or sending is printed and not passed on to the caller. The
 * tab-dependent methods first turn the visible tab title into a page name and an event name with
 * the two private lookups. Those lookups compare the title against string resources read through
 * ContextManager's context.
 */
package com.garrora.publish.business.intelligence.track

import com.garrora.publish.business.market.R
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONObject

class IntelTrackUtils {
    companion object{
        /**
         * Action keys passed to getIntelEventName to choose which of a tab's events is wanted.
         * They are only compared and are never put into the sent properties.
         */
        private const val pvCameraPage="pvCamera"
        private const val clickCameraBtn="CameraClick"
        private const val clickAlbumClick="AlbumClick"
        private const val clickRecordBtn="RecordClick"
        //根据标题获取pagename
        private fun getIntelPageName(tabName:String):String{
            // The tab title must match the string resource text exactly, as read from the app's
            // current resources. For example, the question-answering title gives "exercises", and
            // any other title falls through to an empty page name.
            return if (tabName==ContextManager.getContext().getString(R.string.intel_tal_question_answering)){
                "exercises"
            }else if (tabName==ContextManager.getContext().getString(R.string.intel_tal_textbook_intensive_teaching)){
                "textbook"
            }else if (tabName==ContextManager.getContext().getString(R.string.intel_tal_reading_learning)){
                "reading"
            }else ""
        }

        private fun getIntelEventName(tabName:String,methodName:String):String{
            // Matches the tab first and then the action key. The reading tab has no record event,
            // so a reading title with clickRecordBtn falls through the inner branches and returns
            // an empty string, just as an unknown tab does. The textbook title with the same key
            // gives click_textbook_top_record.
            if (tabName==ContextManager.getContext().getString(R.string.intel_tal_question_answering)) {
                if (clickRecordBtn == methodName) {
                    return "click_exercises_top_record"
                } else if (clickCameraBtn == methodName) {
                    return "click_exercises_bottom_photograh"
                } else if (clickAlbumClick == methodName) {
                    return "click_exercises_bottom_albums"
                } else if (pvCameraPage == methodName) {
                    return "pv_exercises_blank_blank"
                }
            }else if (tabName==ContextManager.getContext().getString(R.string.intel_tal_textbook_intensive_teaching)) {
                if (clickRecordBtn == methodName) {
                    return "click_textbook_top_record"
                } else if (clickCameraBtn == methodName) {
                    return "click_textbook_bottom_photograh"
                } else if (clickAlbumClick == methodName) {
                    return "click_textbook_bottom_albums"
                }else if (pvCameraPage == methodName) {
                    return "pv_textbook_blank_blank"
                }
            }else if (tabName==ContextManager.getContext().getString(R.string.intel_tal_reading_learning)) {
                if (clickCameraBtn == methodName) {
                    return "click_reading_bottom_photograh"
                } else if (clickAlbumClick == methodName) {
                    return "click_reading_bottom_albums"
                }else if (pvCameraPage == methodName) {
                    return "pv_reading_blank_blank"
                }
            }
            return ""
        }

        /**
         * Page-view event for a tab's camera screen. The pvCamera key selects a name such as
         * pv_exercises_blank_blank, and the call to track is made whatever name the lookup
         * returns.
         */
        fun cameraExercisesShow(tabName: String){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","pv")
                jsonObject.put("page_name",getIntelPageName(tabName))
                BookTrackUtil.track(getIntelEventName(tabName,pvCameraPage),jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        fun cameraExercisesRecordClick(tabName: String){
            try {
                val pageName=getIntelPageName(tabName)
                val eventName=getIntelEventName(tabName,clickRecordBtn)
                val jsonObject = JSONObject()
                jsonObject.put("button_name","record")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","top")
                jsonObject.put("page_name",pageName)
                // Only this method checks the name. A record click on the reading tab resolves to
                // an empty event name, so nothing is sent.
                if (ObjectUtils.isNotEmpty(eventName)) {
                    BookTrackUtil.track(eventName,jsonObject)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Sends the bottom photograph click with the tab's page name. Unlike the record click, the
         * resolved event name is passed to track without an emptiness check.
         */
        fun exercisesBottomCameraClick(tabName: String){
            try {
                val pageName=getIntelPageName(tabName)
                val eventName=getIntelEventName(tabName,clickCameraBtn)
                val jsonObject = JSONObject()
                jsonObject.put("button_name","photograph")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","bottom")
                jsonObject.put("page_name",pageName)
                BookTrackUtil.track(eventName,jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Built the same way as the camera click, but with the album key and button_name albums,
         * giving names such as click_reading_bottom_albums.
         */
        fun exercisesBottomAlbumClick(tabName: String){
            try {
                val pageName=getIntelPageName(tabName)
                val eventName=getIntelEventName(tabName,clickAlbumClick)
                val jsonObject = JSONObject()
                jsonObject.put("button_name","albums")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","bottom")
                jsonObject.put("page_name",pageName)
                BookTrackUtil.track(eventName,jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Reports a textbook photo result status. isSuccess picks which of two fixed labels goes
         * into the status property.
         */
        fun textBookResultStatus(isSuccess:Boolean){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","status")
                jsonObject.put("module_name","photo")
                jsonObject.put("page_name","textbook")
                jsonObject.put("status",if (isSuccess)"成功" else "失败")
                BookTrackUtil.track("status_textbook_photo_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Show event for the textbook error float. It has no button_name because nothing was
         * clicked.
         */
        fun textBookResultErrorDialog(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","show")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","textbook")
                BookTrackUtil.track("show_textbook_float_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Reading version of the error float show event, sent under its own reading popup event
         * name.
         */
        fun readingResultErrorDialog(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","show")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","reading")
                BookTrackUtil.track("show_reading_popup_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Click on the again button of the textbook error float, carrying button_name again and
         * event_type click.
         */
        fun textBookResultErrorAgain(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","click")
                jsonObject.put("button_name","again")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","textbook")
                BookTrackUtil.track("show_textbook_float_again",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Click on the again button of the reading error popup, with page_name reading.
         */
        fun readingResultErrorAgain(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","click")
                jsonObject.put("button_name","again")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","reading")
                BookTrackUtil.track("click_reading_popup_gobook",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Built like textBookResultStatus, but with page_name reading and the reading status event
         * name.
         */
        fun readingResultStatus(isSuccess:Boolean){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","status")
                jsonObject.put("module_name","photo")
                jsonObject.put("page_name","reading")
                jsonObject.put("status",if (isSuccess)"成功" else "失败")
                BookTrackUtil.track("status_reading_photo_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Confirm click in the bottom module of the crop frame page.
         */
        fun exercisesCropConfirmClick(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("button_name","confirm")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","bottom")
                jsonObject.put("page_name","frame")
                BookTrackUtil.track("click_frame_bottom_confirm",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Again click in the bottom module of the crop frame page. Every property except
         * button_name is the same as in the confirm click.
         */
        fun exercisesCropRePlayClick(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("button_name","again")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","bottom")
                jsonObject.put("page_name","frame")
                BookTrackUtil.track("click_frame_bottom_again",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Page view of the H5 result page, tagged with page_name xiaopai.
         */
        fun exercisesH5ResultShow(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","pv")
                jsonObject.put("page_name","xiaopai")
                BookTrackUtil.track("pv_xiaopai_blank_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Show event for the error float on the crop frame page.
         */
        fun exercisesCropErrorFloatShow(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","show")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","frame")
                BookTrackUtil.track("show_frame_float_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Again button on the crop frame error float, sent with button_name again.
         */
        fun exercisesCropErrorFloatAgainClick(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("button_name","again")
                jsonObject.put("event_type","click")
                jsonObject.put("module_name","float")
                jsonObject.put("page_name","frame")
                BookTrackUtil.track("show_frame_float_again",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Photo status on the crop frame page. isSuccess picks the status label in the same way as
         * the other status methods.
         */
        fun exercisesCropResult(isSuccess:Boolean){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","status")
                jsonObject.put("module_name","photo")
                jsonObject.put("page_name","frame")
                jsonObject.put("status",if (isSuccess)"成功" else "失败")
                BookTrackUtil.track("status_frame_photo_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Show event for the crop frame page itself, sent without a module_name.
         */
        fun cameraCropShow(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","show")
                jsonObject.put("page_name","frame")
                BookTrackUtil.track("show_frame_blank_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Page view of the answer history page.
         */
        fun cameraAnswerRecordShow(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("event_type","pv")
                jsonObject.put("page_name","history")
                BookTrackUtil.track("pv_history_blank_blank",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Record item click in the bottom module of the history page.
         */
        fun cameraAnswerRecordItemClick(){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("page_name","history")
                jsonObject.put("module_name","bottom")
                jsonObject.put("button_name","record")
                jsonObject.put("event_type","click")
                BookTrackUtil.track("click_history_bottom_record",jsonObject)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }
}
