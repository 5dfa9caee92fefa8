/*
 * Sends analytics events for video playback: page views, load start, first frame, start, seeks,
 * errors, watch-time end, definition menu clicks, teacher switching, the video list, the reward
 * prompt and the diversion popup. Parameters typed Object are forwarded as given, so numbers,
 * booleans or strings reach the tracker unchanged. Most playback events share the column_id,
 * min_column_id, content_id and is_fid properties.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class VideoTrackUtil {

    public static void hmkClickVideoListBlank() {
        track("click_video_list");
    }

    public static void hmkClickVideoSwtichOver() {
        track("click_video_switch_teacher");
    }

    public static void hmkPvVideoViewBlankBlank(String columnId, String contentId, Object sourceType, Object isAliyun) {
        track("pv_video_view", "column_id", columnId, "content_id", contentId, "source_type", sourceType, "is_aliyun", isAliyun);
    }

    /**
     * duration, current and speed go out unconverted, so their units are whatever the caller uses.
     */
    public static void hmkShowVideoTimeEnd(String columnId, String contentId, Object duration, Object current, Object speed) {
        track("show_video_time_end", "column_id", columnId, "content_id", contentId, "duration", duration, "current", current, "speed", speed);
    }

    /**
     * This is the only event here that sends the full url; the error, seek and start events send
     * fid instead.
     */
    public static void hmkVideoAllCount(String columnId, String minColumnId, String contentId, String url, Object isFid) {
        track("video_all_count", "column_id", columnId, "min_column_id", minColumnId, "content_id", contentId, "url", url, "is_fid", isFid);
    }

    public static void hmkVideoErrorCount(String columnId, String minColumnId, String contentId, String fid, Object code, Object info, Object isFid) {
        track("video_error_count", "column_id", columnId, "min_column_id", minColumnId, "content_id", contentId, "fid", fid, "code", code, "info", info, "is_fid", isFid);
    }

    public static void hmkVideoSeekCountStart(String columnId, String minColumnId, String contentId, String fid, Object position, Object duration, Object isFid) {
        track("video_seek_start", "column_id", columnId, "min_column_id", minColumnId, "content_id", contentId, "fid", fid, "position", position, "duration", duration, "is_fid", isFid);
    }

    public static void hmkVideoSourceType(Object sourceType) {
        track("video_source_type", "source_type", sourceType);
    }

    /**
     * totalTime and loadTime are sent as separate properties, alongside both is_fid and is_aliyun.
     */
    public static void hmkVideoStart(String columnId, String minColumnId, String contentId, String fid, Object totalTime, Object loadTime, Object isFid, Object isAliyun) {
        track("video_start", "column_id", columnId, "min_column_id", minColumnId, "content_id", contentId, "fid", fid, "total_time", totalTime, "load_time", loadTime, "is_fid", isFid, "is_aliyun", isAliyun);
    }

    /**
     * This method and wxOverPopGet take the same arguments but send different events, show versus
     * click, both with unionId as sku_id.
     */
    public static void showDiversionOverpopGet(String unionId, String bookName) {
        track("show_video_diversion_overpop", "sku_id", unionId, "sku_name", bookName);
    }

    /**
     * The load-start and first-frame events carry only the column id and the is_aliyun value.
     */
    public static void trackBookVideoLoadStart(String columnId, Object isAliyun) {
        track("video_load_start", "column_id", columnId, "is_aliyun", isAliyun);
    }

    public static void trackBookVideoShowFirstFrame(String columnId, Object isAliyun) {
        track("video_first_frame", "column_id", columnId, "is_aliyun", isAliyun);
    }

    public static void videoDefinitionConClick() {
        track("click_video_definition");
    }

    public static void videoDefinitionItemClick() {
        track("click_video_definition_item");
    }

    /**
     * type is sent as an int.
     */
    public static void videoRewardBlankClick(int type) {
        track("click_video_reward", "type", type);
    }

    public static void wxOverPopGet(String unionId, String bookName) {
        track("click_video_diversion_overpop", "sku_id", unionId, "sku_name", bookName);
    }
}
