/*
 * Builds analytics events for the book shelf screen, the deleted-books list and several learning
 * and activity entry points, then hands each one to BookTrackUtil.track under a fixed event key.
 * Every method is static and creates its own JSONObject. It fills constant page, module, button
 * and event fields plus any caller-supplied properties, then sends the object in one call, so
 * calls share no state and can run in any order. Only bookTabClicked and bookPageShow read
 * anything beyond their arguments: they query BookUserManager for login state and grade. If
 * building the payload throws a JSONException, the exception is caught and printed, so that event
 * is simply not sent and the caller is never told.
 */
package com.garrora.publish.course.track;

import android.text.TextUtils;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; callers use the static methods directly, one per tracked user action.
 */
public class XSShelfTrack {

    /**
     * Sends book_page_activate_click with constant properties only, so every call produces an
     * identical payload.
     */
    public static void bookPageActivateClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("module_name","top");
            object.put("button_name","active");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击激活图书");
            BookTrackUtil.track("book_page_activate_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike bookPageScanSuccess, is_finish_scan_book here is always the string "1". bookid and
     * sku_name are put as given rather than concatenated with "", so with org.json a null argument
     * removes that key from the payload instead of sending "null".
     */
    public static void bookPageActivateSuccess(final String bookid, final String sku_name) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("module_name","top");
            object.put("button_name","active");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击事件");
            object.put("is_finish_scan_book", "1");
            object.put("bookid", bookid);
            object.put("sku_name", sku_name);
            BookTrackUtil.track("book_page_activate_success", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void bookPageScanClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击扫码学习");
            BookTrackUtil.track("book_page_scan_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int flag is turned into a string, so 0 becomes "0" and 1 becomes "1". The string
     * arguments are concatenated with "", so a null bookid or sku_name is sent as the literal text
     * "null" rather than left out.
     */
    public static void bookPageScanSuccess(String bookid, String sku_name, int is_finish_scan_book) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("module_name","top");
            object.put("button_name","active");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击事件");
            object.put("is_finish_scan_book", is_finish_scan_book + "");
            object.put("bookid", bookid + "");
            object.put("sku_name", sku_name + "");
            BookTrackUtil.track("book_page_scan_success", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenating with "" keeps the tool_name key always present; a null tool_name is sent as
     * "null".
     */
    public static void bookPageToolClick(String tool_name) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("tool_name", tool_name + "");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击工具区域");
            BookTrackUtil.track("book_page_tool_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //图书卡片
    public static void learnBookSkuShowTrack(String bookid, String unionid, String sku_name
    , String sku_grade, String sku_subject, String sku_term, String learn_status, String book_status) {
        // Carries the same card fields as bookPageCardClick but uses the exposure event type and
        // the key book_page_card_show, so change both methods together when card properties
        // change.
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("event_type", "曝光事件");
            object.put("event_name","图书单个卡片曝光");
            object.put("module_name","bookcase");
            object.put("button_name","card");
            // Falls back to unionid when bookid is null or empty: bookid "" with unionid "u1"
            // sends "u1". If both are missing, the concatenation sends the text "null". unionid is
            // still sent on its own below.
            object.put("bookid", "" + (TextUtils.isEmpty(bookid) ? unionid : bookid));
            object.put("unionid", unionid);
            // These values are put without "" concatenation, so a null value drops its key from
            // the payload rather than sending "null".
            object.put("sku_name", sku_name);
            object.put("sku_grade", sku_grade);
            object.put("sku_subject", sku_subject); // subject
            object.put("sku_term", sku_term); // term
            object.put("learn_status", learn_status); // 用户使用状态
            object.put("book_status", book_status); // 图书激活状态
            BookTrackUtil.track("book_page_card_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of learnBookSkuShowTrack, sent under book_page_card_click. It uses the
     * same bookid-to-unionid fallback and the same card properties.
     */
    public static void bookPageCardClick(String bookid, String unionid, String sku_name
            , String sku_grade, String sku_subject, String sku_term, String learn_status, String book_status, String is_finish) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("module_name","bookcase");
            object.put("button_name","card");
            object.put("event_type", "点击事件");
            object.put("event_name","书架页点击图书卡片");
            // Same fallback as the exposure event: an empty bookid is replaced by unionid, and if
            // both are null the value is "null".
            object.put("bookid", "" + (TextUtils.isEmpty(bookid) ? unionid : bookid));
            object.put("unionid", unionid);
            object.put("sku_name", sku_name);
            object.put("sku_grade", sku_grade);
            object.put("sku_subject", sku_subject); // subject
            object.put("sku_term", sku_term); // term
            object.put("learn_status", learn_status); // 用户使用状态
            object.put("book_status", book_status); // 图书激活状态
            object.put("is_finish", is_finish);
            BookTrackUtil.track("book_page_card_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses "show" as event_type, unlike the Chinese event_type values in the neighbouring book
     * page events.
     */
    public static void showLearnActiveAddTrack() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("module_name", "active");
            object.put("button_name", "add");
            object.put("event_type", "show");
            object.put("event_name", "激活图书按钮曝光");
            BookTrackUtil.track("show_learn_active_add", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * login_status is "1" when BookUserManager reports a logged-in user and "0" otherwise; no
     * other property is sent.
     */
    public static void bookTabClicked() {
        try {
            JSONObject object = new JSONObject();
            object.put("login_status", BookUserManager.getInstance().isLogin() ? "1" : "0");
            BookTrackUtil.track("book_page_tab_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads login state and the current user's grade name from BookUserManager at send time, so
     * the values reflect whoever is signed in when the page is shown.
     */
    public static void bookPageShow(String user_activate_status) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("event_name", "图书页曝光");
            object.put("event_type", "曝光事件");
            // A logged-out user always reports "0" whatever the argument; only a logged-in user's
            // value is passed through. For example, logged out with "2" sends "0".
            object.put("user_activate_status", !BookUserManager.getInstance().isLogin() ? "0" : user_activate_status);

            // A null or empty grade name is normalised to "", so the class key is always present
            // in the payload.
            object.put("class", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getGradeName()) ? "" : BookUserManager.getInstance().getCurrentUserInfo().getGradeName());

            object.put("login_status", BookUserManager.getInstance().isLogin() ? "1" : "0");
            BookTrackUtil.track("book_page_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * is_finish_grade is sent under the key is_finish, the same key the other delete and recovery
     * events use.
     */
    public static void bookPageCarddeleteClick(String book_status, String is_finish_grade, String sku_name) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("button_name", "bookcard");
            object.put("event_type", "点击事件");
            object.put("event_name", "图书卡片移出列表点击");
            object.put("book_status", book_status);
            object.put("is_finish", is_finish_grade);
            object.put("sku_name", sku_name);
            BookTrackUtil.track("book_page_carddelete_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the tap on the confirm-removal button in the float module; besides the constant
     * fields, the payload carries sku_id_list, book_status, is_finish and study_channel.
     */
    public static void bookPageCarddeletefloatClick(String sku_id_list, String is_finish_grade, String book_status, String study_channel) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("button_name", "deletebook");
            object.put("module_name", "float");
            object.put("event_type", "点击事件");
            object.put("event_name", "图书移除确认按钮点击");
            object.put("sku_id_list", sku_id_list);
            object.put("book_status", book_status);
            object.put("is_finish", is_finish_grade);
            object.put("study_channel", study_channel);
            BookTrackUtil.track("book_page_carddeletefloat_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Constant payload for the manage button on the book page. deletedBookManageClick tracks the
     * manage button on the deleted-books page separately.
     */
    public static void bookPageManageClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("button_name", "manage");
            object.put("event_type", "点击事件");
            object.put("event_name", "点击图书管理按钮");
            BookTrackUtil.track("book_page_manage_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure of the batch management page; the payload has no module or button field.
     */
    public static void bookManageShow() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("event_type", "曝光事件");
            object.put("event_name", "批量管理图书页曝光");
            BookTrackUtil.track("book_manage_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on the batch remove button in management mode, sent with a constant payload.
     */
    public static void bookManageClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "图书");
            object.put("button_name", "remove");
            object.put("event_type", "点击事件");
            object.put("event_name", "批量移出图书按钮点击");
            BookTrackUtil.track("book_manage_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 已删图书列表页
    public static void deletedBookListPv() {
        // From here on, event keys follow a type_page_module_button pattern with blank for missing
        // parts, and event_type uses English values such as pv and click.
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "deletebooks");
            object.put("event_type", "pv");
            object.put("event_name", "已删图书列表页曝光");
            BookTrackUtil.track("pv_deletebooks_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the key click_deletebooks_blank_bookcard with deletedBookListClick. Only button_name
     * tells the two apart: bookcard here, recovery there.
     */
    public static void deletedBookListLongClick(String book_status, String is_finish_grade) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "deletebooks");
            object.put("event_type", "click");
            object.put("button_name", "bookcard");
            object.put("event_name", "图书卡片移出列表点击");
            object.put("book_status", book_status);
            object.put("is_finish", is_finish_grade);
            BookTrackUtil.track("click_deletebooks_blank_bookcard", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void deletedBookListClick(String book_status, String is_finish_grade, String sku_id) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "deletebooks");
            object.put("event_type", "click");
            object.put("button_name", "recovery");
            object.put("event_name", "图书恢复确认按钮点击");
            object.put("book_status", book_status);
            // The sku_id argument is sent under the key unionid, not under sku_id.
            object.put("unionid", sku_id);
            object.put("is_finish", is_finish_grade);
            BookTrackUtil.track("click_deletebooks_blank_bookcard", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument overload for the manage button on the deleted-books page; the three-argument
     * overload below tracks batch recovery instead.
     */
    public static void deletedBookManageClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "deletebooks");
            object.put("event_type", "click");
            object.put("button_name", "manage");
            object.put("event_name", "点击图书管理按钮");
            BookTrackUtil.track("click_deletebooks_blank_manage", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks batch recovery on the recoverytolearn page. sku_id_list is a single String passed
     * through unchanged, so any joining of several ids has to happen before the call.
     */
    public static void deletedBookManageClick(String sku_id_list,String book_status, String is_finish_grade) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "recoverytolearn");
            object.put("event_type", "click");
            object.put("button_name", "recovery");
            object.put("event_name", "批量移出图书按钮点击");
            object.put("sku_id_list",sku_id_list);
            object.put("book_status", book_status);
            object.put("is_finish", is_finish_grade);
            BookTrackUtil.track("click_recoverytolearn_blank_recovery", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 我的成就
    public static void ownerSpaceClick() {
        // Tap on the achievements entry at the top of the learn page; the page, module and button
        // values match the parts of the event key.
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "learn");
            object.put("event_type", "click");
            object.put("button_name", "ownerspace");
            object.put("event_name", "点击我的成就");
            object.put("module_name", "top");
            BookTrackUtil.track("click_learn_top_ownerspace", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares page_name and module_name with semesterActivityPV; the two differ only in event_type,
     * event_name and the key prefix.
     */
    public static void semesterActivityClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "springsemesteractivity");
            object.put("event_type", "click");
            object.put("event_name", "点击运营活动");
            object.put("module_name", "popup");
            BookTrackUtil.track("click_springsemesteractivity_popup_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure of the activity popup, paired with semesterActivityClick.
     */
    public static void semesterActivityPV() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "springsemesteractivity");
            object.put("event_type", "pv");
            object.put("event_name", "活动页曝光");
            object.put("module_name", "popup");
            BookTrackUtil.track("pv_springsemesteractivity_popup_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page part of the key (itembank) differs from page_name learn, so grouping by page_name
     * and grouping by key give different results. The same holds for intelClick and
     * testPaperClick.
     */
    public static void testBookClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "learn");
            object.put("event_type", "click");
            object.put("event_name", "点击智能练习入口");
            BookTrackUtil.track("click_itembank_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent under page_name learn with the key click_ilearning_blank_blank; there are no module or
     * button fields.
     */
    public static void intelClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "learn");
            object.put("event_type", "click");
            object.put("event_name", "点击拍照讲题入口");
            BookTrackUtil.track("click_ilearning_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent under page_name learn with the key click_testpaper_blank_blank, and the payload is
     * constant.
     */
    public static void testPaperClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "learn");
            object.put("event_type", "click");
            object.put("event_name", "点击名校试卷入口");
            BookTrackUtil.track("click_testpaper_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses page_name ask. Its key carries anytime_ask in the page position, where the other keys
     * carry a single word.
     */
    public static void anyTimeAskPaperClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "ask");
            object.put("event_type", "click");
            object.put("event_name", "点击随时问入口");
            BookTrackUtil.track("click_anytime_ask_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
