/*
 * Builds analytics events for the search page, the suggestion float and the search result page,
 * and hands each one to BookTrackUtil.track. Every method follows one pattern: create a fresh
 * JSONObject, put fixed keys such as page_name, event_type and event_name (usually also
 * module_name and button_name), add caller values such as content, position or query_word, then
 * pass the object with an event code. The methods hold no state and may be called in any order. A
 * JSONException only prints its stack trace, and no event is sent after it because track is the
 * last step of each try block.
 */
package com.garrora.publish.business.search.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能: 搜索埋点
 * @包名: com.garrora.publish.business.search.track
 * @类名: SearchTrackUtil
 */
public class SearchTrackUtil {

    /*********************************搜索页********************************************/
    /**
     * 搜索页pv埋点
     */
    public static void searchPv() {
        // A whole-page view puts no module or button; the code pv_search_blank_blank joins event
        // type, page, module and button, with blank in the two empty slots.
        try {
            // A new object per call, so no data passes from one event to the next.
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("event_type", "pv");
            obj.put("event_name", "搜索页pv");
            // Placed last inside the try, so a failing put above skips the event entirely rather
            // than sending a partial payload.
            BookTrackUtil.track("pv_search_blank_blank", obj);

        } catch (JSONException e) {
            // The error is only printed: the caller is not told, and nothing is retried.
            e.printStackTrace();
        }
    }

    /**
     * 搜索页结果页返回按钮事件 展现埋点
     */
    public static void searchFinishShow() {
        // The show and click events of the return button share page, module and button values and
        // differ only in event_type, event_name and the first part of the event code.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "top");
            obj.put("button_name", "return");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索结果页返回曝光");
            BookTrackUtil.track("show_search_top_return", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索页结果页返回按钮事件 点击埋点
     */
    public static void searchFinishClick() {
        // Mirror of searchFinishShow with event_type click; keep the two in step when changing
        // module or button names.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "top");
            obj.put("button_name", "return");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索结果页返回点击");
            BookTrackUtil.track("click_search_top_return", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索按钮摆放展现
     */
    public static void searchButShow() {
        // Show event of the search button; it carries no content, unlike the matching click.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "top");
            obj.put("button_name", "search");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索页搜索曝光");
            BookTrackUtil.track("show_search_top_search", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索按钮点击
     */
    public static void searchButClick(String content) {
        // Adds the caller's content to the search button click; it is put unchanged, with no
        // trimming or length check.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "top");
            obj.put("button_name", "search");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索页搜索点击");
            // An empty string is sent as an empty value, while null drops the key, since
            // org.json's put removes a key given a null value.
            obj.put("content", content);
            BookTrackUtil.track("click_search_top_search", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 搜索历史摆放展现
     */
    public static void searchHistoryShow() {
        // History show describes the history block as a whole, so it has no content or position.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "history");
            obj.put("button_name", "pastword");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索页搜索历史曝光");
            BookTrackUtil.track("show_search_history_pastword", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索历史词点击
     */
    public static void searchHistoryClick(String content) {
        // History click carries only the tapped word as content, with no position.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "history");
            obj.put("button_name", "pastword");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索页搜索历史点击");
            obj.put("content", content);
            // Uses the same module and button names as the history show, so both events group
            // under history and pastword.
            BookTrackUtil.track("click_search_history_pastword", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 发现摆放展现埋点
     */
    public static void searchFindShow() {
        // Discovery show covers the block as a whole; the per-word details appear only on the
        // click.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "find");
            obj.put("button_name", "find");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索页搜索发现曝光");
            BookTrackUtil.track("show_search_find_find", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发现词点击
     */
    public static void searchFindClick(String content, String position) {
        // position arrives as a String and is sent unchanged, so the caller decides whether it
        // counts from 0 or from 1.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "find");
            obj.put("button_name", "find");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索页搜索发现点击");
            obj.put("content", content);
            obj.put("position", position);
            BookTrackUtil.track("click_search_find_find", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /********************************搜索联想页*********************************************/
    /**
     * 联想词展现
     */
    public static void searchAssociateShow(String content, String position) {
        // Suggestion events use module_name float and button_name sug. This show event already
        // carries content and position, so each call describes a single shown suggestion rather
        // than the whole list.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "float");
            obj.put("button_name", "sug");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索页推荐词曝光");
            obj.put("content", content);
            obj.put("position", position);
            BookTrackUtil.track("show_search_float_sug", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 联想词点击
     */
    public static void searchAssociateClick(String content, String position) {
        // Click counterpart of the suggestion show, with the same content and position keys so a
        // click can be matched to its show.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "search");
            obj.put("module_name", "float");
            obj.put("button_name", "sug");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索页推荐点击");
            obj.put("content", content);
            obj.put("position", position);
            BookTrackUtil.track("click_search_float_sug", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     *==========================================以下为搜索结果页埋点=====================================
     *
     */

    //1. 页面PV埋点
    public static void searchResultPv(String searchKey) {
        // Result-page events switch page_name to searchresult and carry the search key under
        // query_word instead of content.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "pv");
            obj.put("event_name", "搜索结果页pv");
            obj.put("query_word", searchKey);
            BookTrackUtil.track("pv_searchresult_blank_blank", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //2. 输入框展现埋点
    public static void searchResultBoxShow(String searchKey) {
        // The search box show event puts the current key under query_word, so the key shown in the
        // box is sent along with the event.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("module_name", "top");
            obj.put("button_name", "input");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索结果页搜索框曝光");
            obj.put("query_word", searchKey);
            BookTrackUtil.track("show_searchresult_top_input", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //3. 输入框点击埋点
    public static void searchResultBoxClick(String searchKey) {
        // Click on the search box, with the same module, button and query_word as the show event
        // above.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("module_name", "top");
            obj.put("button_name", "input");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索结果页搜索框点击");
            obj.put("query_word", searchKey);
            BookTrackUtil.track("click_searchresult_top_input", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //4. X按钮展现埋点
    public static void searchResultDeleteShow(String searchKey) {
        // Show event of the X button, with button_name delete under the top module.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("module_name", "top");
            obj.put("button_name", "delete");
            obj.put("event_type", "show");
            obj.put("event_name", "搜索结果页删除曝光");
            obj.put("query_word", searchKey);
            BookTrackUtil.track("show_searchresult_top_click", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //5. X按钮点击埋点
    public static void searchResultDeleteClick(String searchKey) {
        // Click event of the X button; the key is sent as it stood when the button was pressed.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("module_name", "top");
            obj.put("button_name", "delete");
            obj.put("event_type", "click");
            obj.put("event_name", "搜索结果页删除点击");
            obj.put("query_word", searchKey);
            BookTrackUtil.track("click_searchresult_top_click", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //6. 排序栏展现埋点
    public static void searchResultSortBarShow(String searchKey) {
        // The sort bar show puts module_name sort but no button_name, since it covers the bar as a
        // whole.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "show");
            obj.put("module_name", "sort");
            obj.put("query_word", searchKey);
            obj.put("event_name", "搜索结果页排序栏曝光");
            BookTrackUtil.track("show_searchresult_sort_blank", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //7. 价格排序埋点
    //8. "销量/热度"排序埋点
    public static void searchResultSortBarClick(String sort, String searchKey, String eventName, String trackCode,
            String sortord) {
        // One method serves both the price sort and the sales or popularity sort. The caller
        // supplies the button name through sort, the direction through sortord, and its own event
        // name and event code. No module_name is put here, unlike most result-page events.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "click");
            obj.put("button_name", sort);
            obj.put("sortord", sortord);
            obj.put("query_word", searchKey);
            obj.put("event_name", eventName);
            // The event code is taken from the caller as given, so this method cannot check that
            // it matches the other values.
            BookTrackUtil.track(trackCode, obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //9. 点击筛选图标展现埋点
    //10. 点击"分类"后可再筛选"年级"埋点
    public static void searchResultFilterDrawerShow(String sort, String searchKey, String eventName, String trackCode) {
        // Shared by the filter icon show and the grade-after-category show: module_name is fixed
        // to filtratefloat, and the button name, event name and event code all come from the
        // caller.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "show");
            obj.put("module_name", "filtratefloat");
            obj.put("button_name", sort);
            obj.put("query_word", searchKey);
            obj.put("event_name", eventName);
            BookTrackUtil.track(trackCode, obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //11. 筛选浮层下拉菜单【重置】点击埋点
    public static void searchResultFilterDrawerResetClick(String searchKey) {
        // Reset click of the filter float; it sends only the search key, not which filters were
        // cleared.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "click");
            obj.put("module_name", "filtratefloat");
            obj.put("button_name", "reset");
            obj.put("query_word", searchKey);
            obj.put("event_name", "筛选浮层重置点击");
            BookTrackUtil.track("click_searchresult_filtratefloat_reset", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //12. 筛选浮层下拉菜单【确定】点击埋点(涉及分类合集)
    public static void searchResultFilterDrawerConfirmClick(String searchKey, String filtrateWord, String lowPrice, String highPrice) {
        // Confirm click of the filter float. filtrateWord and both prices are strings put
        // unchanged, so the caller decides their format, and a null price drops its key.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "click");
            obj.put("module_name", "filtratefloat");
            obj.put("button_name", "confirm");
            obj.put("query_word", searchKey);
            obj.put("filtrate_word", filtrateWord);
            obj.put("low_price", lowPrice);
            obj.put("high_price", highPrice);
            obj.put("event_name", "筛选浮层确定点击");
            BookTrackUtil.track("click_searchresult_filtratefloat_confirm", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //13. 排序栏右侧单双列切换按钮点击埋点
    public static void searchResultSingleDoubleFlowSwitchClick(String searchKey, String streamStyle) {
        // Switch between single and double column views; unlike every other method here, it puts
        // no event_name.
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "searchresult");
            obj.put("event_type", "click");
            obj.put("module_name", "top");
            obj.put("button_name", "switchstream");
            obj.put("query_word", searchKey);
            // The column style goes under the key type, exactly as the caller passes it.
            obj.put("type", streamStyle);
            BookTrackUtil.track("click_searchresult_top_switchstream", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
