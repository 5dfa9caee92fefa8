/*
 * Picks the item with the highest view status from a list.
 */
package com.garrora.publish.course.utils;

import com.garrora.publish.common.bean.StudyContentJumpBean;

import java.util.List;

public class SourceListCompare {

    public static StudyContentJumpBean getMaxViewStatus(List<StudyContentJumpBean> list) {
        StudyContentJumpBean max = null;
        if (list == null) {
            return null;
        }
        for (StudyContentJumpBean bean : list) {
            // Null entries and null statuses are skipped, and ties keep the earliest item, so
            // statuses [2, null, 5, 5] return the item at index 2. A null list or all-null
            // statuses give null.
            if (bean != null && bean.getView_status() != null
                    && (max == null || bean.getView_status() > max.getView_status())) {
                max = bean;
            }
        }
        return max;
    }
}
