/*
 * Builds analytics events for the learn-content page, its page-number search, its floating and
 * diversion entries, in-video interactive questions and a few banners, and sends each one through
 * BookTrackUtil.track. Every public static method is independent: it creates a new JSONObject,
 * fills in fixed descriptor strings (event name, type, page, module, button), adds the caller's
 * values, and then passes the object with a fixed event id. The class has no fields and shares no
 * state, so the methods can be called in any order. A JSONException from any put is caught and
 * printed, and in that case the event is not sent.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习内容页等页面的曝光、点击埋点事件
 */
public class StudyTrackUtil {
    /**
     * 资源章节点击
     */
    public static void chapterFilterClickTrack(String chapterName, String sectionName, String labelName, String attributeName, String difficultyName, int contentsbelong, String chapterId) {
        // The whole build sits inside one try, and track is called only after the last put, so a
        // failed put never sends a half-filled event.
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "资源章节点击");
            o.put("event_type", "click");
            o.put("module_name", "resource");
            o.put("button_name", "contents");
            o.put("page_name", "learncontent");
            // The chapter fields go into the sku_* keys: chapterName into sku_name, sectionName
            // into sku_grade, labelName into sku_subject and attributeName into sku_term. Other
            // methods pair parameters with these keys differently, so check the parameter as well
            // as the key when editing.
            o.put("sku_name", chapterName);
            o.put("sku_grade", sectionName);
            o.put("sku_subject", labelName);
            o.put("sku_term", attributeName);
            o.put("sku_id", chapterId);
            o.put("difficulty", difficultyName);
            // contentsbelong becomes a label: 2 gives 小节, 1 gives 节, 0 gives 章, and any other
            // value, for example 3, gives an empty string. learnResourceClickTrack maps 3 to 节
            // instead and stores the label under a different key.
            o.put("content_type", contentsbelong == 2 ? "小节" : contentsbelong == 1 ? "节" : contentsbelong == 0 ? "章" : "");
            // Here the event id joins the event type, page, module and button values put above.
            // Several ids further down do not follow that pattern, so each id must be kept as its
            // literal string.
            BookTrackUtil.track("click_learncontent_resource_contents", o);
        } catch (JSONException ex) {
            // JSONException is a checked exception, so this catch is needed for the code to
            // compile. It only prints the stack trace and returns normally, so the caller never
            // sees a failure.
            ex.printStackTrace();
        }
    }

    /**
     * 顶部卡牌点击
     */
    public static void knowledgeCardClickTrack(String chapterName, String sectionName, String labelName, String attributeName, String chapterId) {
        // Sends the same sku_* fields as the chapter filter click, without difficulty or the
        // content level.
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "点击顶部卡牌");
            o.put("event_type", "click");
            o.put("module_name", "top");
            o.put("button_name", "card");
            o.put("page_name", "learncontent");
            o.put("sku_name", chapterName);
            o.put("sku_grade", sectionName);
            o.put("sku_subject", labelName);
            o.put("sku_id", chapterId);
            o.put("sku_term", attributeName);
            BookTrackUtil.track("click_learncontent_top_card", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 顶部功能点击
     */
    public static void knowledgeTopClickTrack(String chapterName, String sectionName, String labelName, String attributeName, String type, String chapterId) {
        // The payload matches the top card click, except for button_name and the added
        // function_type.
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "点击顶部功能");
            o.put("event_type", "click");
            o.put("module_name", "top");
            o.put("button_name", "function");
            o.put("page_name", "learncontent");
            o.put("sku_name", chapterName);
            o.put("sku_grade", sectionName);
            o.put("sku_subject", labelName);
            o.put("sku_id", chapterId);
            o.put("sku_term", attributeName);
            // The caller's type string is stored unchanged. No check is made against a known set
            // of values.
            o.put("function_type", type);
            // studyPlanClick sends to this same event id with is_have, content and class instead
            // of sku_grade, sku_subject and sku_term, so both property sets arrive under one id.
            BookTrackUtil.track("click_learncontent_top_function", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习内容页pv统计
     */
    public static void studyContentPv(String chapterName, String source, String chapterId, String labelName) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习内容页pv");
            // A page-view event has no module_name or button_name, unlike the click and show
            // events in this class.
            o.put("event_type", "pv");
            o.put("page_name", "learncontent");
            o.put("page_source", source);
            o.put("sku_id", chapterId);
            o.put("sku_name", chapterName);
            // labelName is stored under sku_term here, while the click methods store labelName
            // under sku_subject and attributeName under sku_term.
            o.put("sku_term", labelName);
            BookTrackUtil.track("pv_learncontent_blank_blank", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 列表章内资源pv
     */
    public static void learnResourcePvTrack(String chapterName, String resourcetype, String status, String chapterId, int resourceId, String resourceTitle) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "列表章内资源曝光");
            o.put("event_type", "pv");
            o.put("page_name", "learncontent");
            o.put("module_name", "resource");
            o.put("sku_name", chapterName);
            o.put("sku_id", chapterId);
            // resourceId is an int, so it goes into the JSON as a number (42, not "42"), while
            // chapterId stays a string.
            o.put("resource_id", resourceId);
            o.put("learn_resource_type", resourcetype);
            o.put("learn_status", status);
            o.put("resource_name", resourceTitle);
            // The id ends in resource2 and is separate from the resource click id, so exposure and
            // click counts are kept apart.
            BookTrackUtil.track("pv_learncontent_resource_resource2", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习资源点击
     */
    public static void learnResourceClickTrack(String chapterName, String sectionName, String labelName, String attributeName, int contentsbelong, String resourcetype, String title, String status, String chapterId, int resource_id) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "资源点击");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            o.put("module_name", "resource");
            o.put("sku_name", chapterName);
            o.put("sku_grade", sectionName);
            o.put("sku_subject", labelName);
            o.put("sku_term", attributeName);
            o.put("sku_id", chapterId);
            o.put("resource_id", resource_id);
            // This mapping differs from the chapter filter click: 1 and 3 both give 节, 2 gives 小节,
            // 0 gives 章 and anything else gives an empty string. The label is also stored under
            // contentsbelong rather than content_type.
            o.put("contentsbelong", contentsbelong == 2 ? "小节" : (contentsbelong == 1 || contentsbelong == 3) ? "节" : contentsbelong == 0 ? "章" : "");
            o.put("learn_resource_type", resourcetype);
            o.put("resource_name", title);
            o.put("learn_status", status);
            BookTrackUtil.track("click_learncontent_resource_resource", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 按页码搜索资源点击
     */
    public static void clickFloatSearch(String sku_name, String sku_id, String search_page, String search_book, String learn_resource_type, String resource_name, String learn_status) {
        try {
            JSONObject o = new JSONObject();
            // Fired when a resource is opened from page-number search results. It carries the same
            // sku, page and book fields as floatSearch plus the resource fields.
            o.put("event_name", "按页码搜索资源点击");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            o.put("module_name", "float");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            o.put("search_page", search_page);
            o.put("search_book", search_book);
            o.put("learn_resource_type", learn_resource_type);
            o.put("resource_name", resource_name);
            o.put("learn_status", learn_status);
            // The id names pagesearchdone instead of learncontent, although page_name above is
            // learncontent, so the id cannot be built from the page and module values.
            BookTrackUtil.track("click_pagesearchdone_float_blank", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 按页码进行搜索
     */
    public static void floatSearch(String sku_name, String sku_id, String search_page, String search_book) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "按页码进行搜索");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            // The button and module values match the last two parts of the event id below.
            o.put("button_name", "pagesearch");
            o.put("module_name", "float");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            o.put("search_page", search_page);
            o.put("search_book", search_book);
            BookTrackUtil.track("click_pagesearch_float_pagesearch", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 按页码搜索曝光
     */
    public static void floatSearchShow(String sku_name, String sku_id) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "按页码搜索曝光");
            // Exposure of the search bar is reported with module top, while the search actions
            // themselves use module float.
            o.put("event_type", "show");
            o.put("page_name", "learncontent");
            o.put("module_name", "top");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            BookTrackUtil.track("show_learncontent_top_pagebar", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习应用图标曝光
     */
    public static void studyPlanShow(String sku_name, String sku_id, String is_have, String tab_name, String function_type, String tableClass) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习应用曝光");
            o.put("event_type", "show");
            o.put("page_name", "learncontent");
            o.put("button_name", "function");
            o.put("module_name", "top");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            // is_have, function_type, tab_name and tableClass are passed through as given.
            // studyPlanClick sends the same keys, so an exposure and its click can be matched on
            // them.
            o.put("is_have", is_have);
            o.put("function_type", function_type);
            // The parameter names differ from the keys: tab_name is stored as content and
            // tableClass as class.
            o.put("content", tab_name);
            o.put("class", tableClass);
            BookTrackUtil.track("show_learncontent_top_function", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习应用点击
     */
    public static void studyPlanClick(String sku_name, String sku_id, String is_have, String tab_name, String function_type, String tableClass) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习应用点击");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            o.put("button_name", "function");
            o.put("module_name", "top");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            o.put("is_have", is_have);
            // The property set is the same as studyPlanShow; only event_name, event_type and the
            // event id differ.
            o.put("content", tab_name);
            o.put("function_type", function_type);
            o.put("class", tableClass);
            BookTrackUtil.track("click_learncontent_top_function", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 聊天按钮曝光
     */
    public static void studyTalkTopShow(String sku_name, String sku_id, String btn_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "曝光聊天按钮");
            o.put("event_type", "show");
            o.put("page_name", "learncontent");
            // Both chat button methods use the button value clock, which also appears in their
            // event ids, so these strings must stay the same in both.
            o.put("button_name", "clock");
            o.put("module_name", "top");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            // btn_name is stored under content, the same key the study plan events use for
            // tab_name.
            o.put("content", btn_name);
            BookTrackUtil.track("show_learncontent_top_clock", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 聊天按钮点击
     */
    public static void studyTalkTopClick(String sku_name, String sku_id, String btn_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "聊天按钮点击");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            o.put("button_name", "clock");
            o.put("module_name", "top");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            // Mirrors studyTalkTopShow except for the name, type and id, so a change to one should
            // be copied to the other.
            o.put("content", btn_name);
            BookTrackUtil.track("click_learncontent_top_clock", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 导流入口曝光
     */
    public static void studyFloatShow(String sku_name, String sku_id) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "曝光导流入口");
            o.put("event_type", "show");
            o.put("page_name", "learncontent");
            // The floating entry is identified by button advertisement and module float, and these
            // also appear in both ids.
            o.put("button_name", "advertisement");
            o.put("module_name", "float");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            BookTrackUtil.track("show_learncontent_float_advertisement", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 导流入口点击
     */
    public static void studyFloatClick(String sku_name, String sku_id) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "导流入口点击");
            o.put("event_type", "click");
            o.put("page_name", "learncontent");
            o.put("button_name", "advertisement");
            o.put("module_name", "float");
            o.put("sku_name", sku_name);
            o.put("sku_id", sku_id);
            BookTrackUtil.track("click_learncontent_float_advertisement", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习列表页马上领取曝光
     */
    public static void showDiversionBannerGet(String book_id, String book_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习列表页马上领取曝光");
            o.put("event_type", "show");
            // page_name uses the capitalised Diversion, as do the ids below. String values are
            // matched exactly, so the case must be kept.
            o.put("page_name", "Diversion");
            o.put("button_name", "get");
            o.put("module_name", "banner");
            // These events use book_id and book_name instead of the sku_* keys used on the
            // learn-content page.
            o.put("book_id", book_id);
            o.put("book_name", book_name);
            BookTrackUtil.track("show_Diversion_banner_get", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习列表页点击马上领取
     */
    public static void studyFloatBannerClick(String book_id, String book_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习列表页点击马上领取");
            o.put("event_type", "click");
            o.put("page_name", "Diversion");
            o.put("button_name", "get");
            o.put("module_name", "banner");
            o.put("book_id", book_id);
            o.put("book_name", book_name);
            BookTrackUtil.track("click_Diversion_banner_get", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 浮层按钮曝光
     */
    public static void showDiversionFloatinglayerSkip(String book_id, String book_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习列表页浮层按钮曝光");
            // The book fields are put before the descriptor keys here. JSONObject lookups do not
            // depend on insertion order, so the payload is the same as in the other methods.
            o.put("book_id", book_id);
            o.put("book_name", book_name);
            o.put("event_type", "show");
            o.put("page_name", "Diversion");
            o.put("button_name", "skip");
            o.put("module_name", "Floatinglayer");
            BookTrackUtil.track("show_Diversion_Floatinglayer_skip", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习列表页浮层按钮点击
     */
    public static void studyFloatinglayerClick(String book_id, String book_name) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "学习列表页点击浮层按钮");
            o.put("event_type", "click");
            o.put("page_name", "Diversion");
            o.put("button_name", "skip");
            o.put("module_name", "Floatinglayer");
            o.put("book_id", book_id);
            o.put("book_name", book_name);
            // Pairs with showDiversionFloatinglayerSkip: the same page, module and button, with
            // click instead of show.
            BookTrackUtil.track("click_Diversion_Floatinglayer_skip", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 曝光互动题浮层
     *
     * @param videoId     视频id
     * @param videoTitle  视频名称
     * @param requestType 答题触发类型
     */
    public static void showTipInteractTrack(String videoId, String videoTitle, String requestType) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "出现互动题浮层");
            o.put("event_type", "show");
            // The video events use page video_view and identify content by video_id and
            // video_name, not by sku.
            o.put("page_name", "video_view");
            o.put("video_id", videoId);
            o.put("video_name", videoTitle);
            // requestType comes from the caller here, while clickTipInteractTrack always sends 3.
            o.put("request_type", requestType);
            // This is the four-letter string "null", not a JSON null, so the key is always present
            // with that text. The same applies to que_ids.
            o.put("test_type", "null");  //试题类型 统一传null
            o.put("que_ids", "null");    //用户选项 统一传null
            // inter_type is the fixed string 2 in both interaction events.
            o.put("inter_type", "2");
            BookTrackUtil.track("show_interact_test", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提交互动题作答结果
     *
     * @param videoId      视频id
     * @param videoTitle   视频名称
     * @param can_answer   是否在答题限制时间内
     * @param ans_duration 答题时长
     */
    public static void clickTipInteractTrack(String videoId, String videoTitle, boolean can_answer, long ans_duration) {
        try {
            JSONObject o = new JSONObject();
            o.put("event_name", "提交作答结果");
            o.put("event_type", "click");
            o.put("page_name", "video_view");
            o.put("video_id", videoId);
            o.put("video_name", videoTitle);
            o.put("request_type", "3");
            // can_answer true sends "0" and false sends "2". No other value is produced.
            o.put("no_answer_type", can_answer ? "0" : "2");   //是否在规定时间内答题
            // ans_duration is a long and is stored as a JSON number, unchanged.
            o.put("ans_duration", ans_duration);   //答题时长
            o.put("inter_type", "2");
            o.put("test_type", "null");   //试题类型 统一传null
            o.put("que_ids", "null");     //用户选项 统一传null
            BookTrackUtil.track("click_interact_test", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 微信学习页面轮播图事件埋点
     *
     * @param eventId    事件Id
     * @param eventType  事件类型
     * @param bannerId   轮播图Id
     * @param bannerName 轮播图描述
     * @param position   轮播图位置
     */
    public static void wxSdkBannerLearn(String eventId, String eventType, String bannerId, String bannerName, int position) {
        try {
            JSONObject o = new JSONObject();
            // No event_name is set. The caller supplies both the event id and the event type, so
            // one method covers every banner event of this page.
            o.put("page_name", "wxsdklearn");
            o.put("module_name", "banner");
            o.put("button_name", "blank");
            o.put("event_type", eventType);
            o.put("banner_id", bannerId);
            o.put("banner_name", bannerName);
            // position is sent as text: String.valueOf(3) gives "3", while resource_id elsewhere
            // stays numeric.
            o.put("position", String.valueOf(position));
            // eventId comes straight from the caller. Unlike the other methods, this one has no
            // fixed id, so a wrong id is sent as given.
            BookTrackUtil.track(eventId, o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 曝光列表入口quickask_list_show
     *
     * @param bookId book_id
     */
    public static void quickask_list_show(String bookId) {
        try {
            JSONObject o = new JSONObject();
            // This event uses Chinese descriptor keys instead of event_name and event_type, and
            // has no page or module keys.
            o.put("场景", "快问快答入口");
            o.put("事件显示名", "快问快答入口-曝光");
            o.put("事件类型", "曝光事件");
            o.put("book_id", bookId);
            // The event id matches the method name and does not follow the type_page_module_button
            // pattern.
            BookTrackUtil.track("quickask_list_show", o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 学习内容页顶部引导banner点击
     */
    public static void clickLearncontentTopGuidebanner(String skuId, String bookName) {
        try {
            JSONObject o = new JSONObject();
            // The event name is the generic banner点击, so this event is told apart from others only
            // by its id and the module and button values.
            o.put("event_name", "banner点击");
            o.put("event_type", "click");
            o.put("module_name", "top");
            o.put("button_name", "guidebanner");
            o.put("page_name", "learncontent");
            o.put("sku_id", skuId);
            // bookName is stored under sku_name, the key the learn-content events use for
            // chapterName.
            o.put("sku_name", bookName);
            BookTrackUtil.track("click_learncontent_top_guidebanner", o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
