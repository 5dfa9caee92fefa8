/*
 * Callback from a teacher video list when a teacher's video is chosen at a position, or when the
 * list is closed.
 */
package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.StudyContentResourceListBean;

public interface TeacherVideoListInterface {
    void chooseTeacherVideo(StudyContentResourceListBean.SourceListX sourceListX, int position);

    void close();
}
