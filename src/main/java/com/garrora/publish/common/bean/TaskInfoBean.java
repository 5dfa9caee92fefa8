/*
 * Serializable task record keyed by user_task_uuid, carrying integer finish and notice flags,
 * optional card details, a popup description and a list of sub-tasks.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学习任务完成情况：finish_status 1 已完成，is_noticed 1 已弹过窗
 */
public class TaskInfoBean implements Serializable {
    public String user_task_uuid;
    public String carrier_id;
    public int finish_status;
    public int is_noticed;
    public CardDetailBean card_detail;
    public PopupDetail popup_detail;
    public List<SubTask> sub_tasks;

    /**
     * popup_type 1 卡片弹窗 2 完成任务弹窗
     */
    public static class PopupDetail implements Serializable {
        public long popup_type;
        public String title;
        public String detail;
        public String jump_url;
        public String popup_button_title;
        public String popup_button_jump_url;
        public CardDetailBean card_detail;
    }

    /**
     * Sub-tasks carry their own uuid, flags and popup, but no card details or further sub-tasks.
     */
    public static class SubTask implements Serializable {
        public String user_task_uuid;
        public int finish_status;
        public int is_noticed;
        public PopupDetail popup_detail;
    }
}
