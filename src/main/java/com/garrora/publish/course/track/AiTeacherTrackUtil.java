/*
 * Sends analytics events through BookTrackUtil.track for learning-book SKUs, the AI entry on the
 * content detail page, study plans, tasks and the video reward prompt. Each method passes a fixed
 * event name followed by property names and values in alternating order, so the arguments must
 * keep names and values paired.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class AiTeacherTrackUtil {

    /**
     * Flags such as is_expire and has_plan are sent as strings, exactly as the caller formats
     * them.
     */
    public static void learnBookSkuClickTrack(String skuId, String skuName, String grade, String subject, String semester, String learnStatus, String isExpire, String hasPlan) {
        track("click_learn_book_sku", "sku_id", skuId, "sku_name", skuName, "sku_grade", grade, "sku_subject", subject, "sku_term", semester, "learn_status", learnStatus, "is_expire", isExpire, "has_plan", hasPlan);
    }

    public static void studyContentDetailAiSmallShow(String skuName, String skuId) {
        track("show_learncontent_ai_small", "sku_name", skuName, "sku_id", skuId);
    }

    public static void studyContentDetailAiSmallClick(String skuName, String skuId) {
        track("click_learncontent_ai_small", "sku_name", skuName, "sku_id", skuId);
    }

    /**
     * buttonName tells the big-entry show and click events apart; the close and talk events send
     * no button name.
     */
    public static void studyContentDetailAibigShow(String skuName, String skuId, String buttonName) {
        track("show_learncontent_ai_big", "sku_name", skuName, "sku_id", skuId, "button_name", buttonName);
    }

    public static void studyContentDetailAibigClick(String skuName, String skuId, String buttonName) {
        track("click_learncontent_ai_big", "sku_name", skuName, "sku_id", skuId, "button_name", buttonName);
    }

    public static void studyContentDetailAibigClose(String skuName, String skuId) {
        track("click_learncontent_ai_big_close", "sku_name", skuName, "sku_id", skuId);
    }

    public static void studyContentDetailAibigTalkClick(String skuName, String skuId) {
        track("click_learncontent_ai_big_talk", "sku_name", skuName, "sku_id", skuId);
    }

    public static void studyContentDetailPlanShow(String hasPlan, String planType) {
        track("show_learncontent_plan", "has_plan", hasPlan, "plan_type", planType);
    }

    /**
     * Sends the event with no properties.
     */
    public static void studyPlanPV() {
        track("show_learn_study_plan");
    }

    /**
     * The config id is sent as an int, unlike most properties here, which are strings.
     */
    public static void taskUnFinishClick(int taskConfigId) {
        track("click_learn_task_unfinish", "task_config_id", taskConfigId);
    }

    public static void taskFinishClick(int taskConfigId) {
        track("click_learn_task_finish", "task_config_id", taskConfigId);
    }

    /**
     * Sends ten properties; unionId goes out as content_id, title as content_name and duration as
     * video_duration.
     */
    public static void videoRewardPv(String bookId, String unionId, String chapterId, String sectionId, String title, String columnId, String learnTime, String duration, String label, String durationText) {
        track("show_video_reward", "book_id", bookId, "content_id", unionId, "chapter_id", chapterId, "section_id", sectionId, "content_name", title, "column_id", columnId, "learn_time", learnTime, "video_duration", duration, "label", label, "duration_text", durationText);
    }
}
