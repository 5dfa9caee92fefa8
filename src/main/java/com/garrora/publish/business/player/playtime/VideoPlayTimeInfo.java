/*
 * Carries one learning record from VideoPlayTimeManager, which fills the public fields, to
 * VideoPlayTimeTask, which sends them in the upload request.
 */
package com.garrora.publish.business.player.playtime;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 视频播放时长信息
 * </pre>
 */

public class VideoPlayTimeInfo implements Serializable {

    /**
     * Returned in place of an id or type that is null or empty, since TextUtils.isEmpty is true
     * for both; for example, a null content_id is sent as "0".
     */
    private final String defaultValue = "0";
    //大专栏id
    public String column_id;
    //小专栏id
    public String min_column_id;
    //课件id
    public String content_id;
    //课件类型
    public String content_type;
    /**
     * 播放进度
     * 1：完成
     * 2：正在学习
     */
    public String data_type;
    //开始时间
    public String start_time;
    //过程时长
    public String learn_time;
    //学习进度
    public String process;
    //是否中点视频
    public boolean isCentral;

    /**
     * Only the four id and type fields have such getters; data_type, start_time, learn_time and
     * process are read directly and sent as they are.
     */
    public String getColumn_id() {
        if (TextUtils.isEmpty(column_id)) {
            return defaultValue;
        }
        return column_id;
    }

    public String getMin_column_id() {
        if (TextUtils.isEmpty(min_column_id)) {
            return defaultValue;
        }
        return min_column_id;
    }

    public String getContent_id() {
        if (TextUtils.isEmpty(content_id)) {
            return defaultValue;
        }
        return content_id;
    }

    public String getContent_type() {
        if (TextUtils.isEmpty(content_type)) {
            return defaultValue;
        }
        return content_type;
    }

    @Override
    public String toString() {
        // isCentral is not included in the printed form.
        return "VideoPlayTimeInfo{" +
                "defaultValue='" + defaultValue + '\'' +
                ", column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", content_type='" + content_type + '\'' +
                ", data_type='" + data_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", learn_time='" + learn_time + '\'' +
                ", process='" + process + '\'' +
                '}';
    }
}
