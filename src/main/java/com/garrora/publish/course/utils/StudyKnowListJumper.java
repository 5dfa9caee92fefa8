/*
 * Opens the knowledge list page through ARouter, passing the column id and min column id as string
 * extras.
 */
package com.garrora.publish.course.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class StudyKnowListJumper {

    public static void jumpKnowledgeListPage(String columnId, String minColumnId) {
        ARouter.getInstance().build("/course/FlutterKnowledgeActivity")
                .withString("column_id", columnId)
                .withString("min_column_id", minColumnId)
                .navigation();
    }
}
