/*
 * Lecture detail, which ClassroomActivity turns into sections through resourceList. Being
 * Serializable lets it be passed between components.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程（讲）详情：标题、封面、标签与资源列表
 */
public class BookLectureDetailBean implements Serializable {
    public String levelId;
    public String lectureId;
    public String lectureTitle;
    public String lectureImg;
    public List<LectureLabelBean> lectureLable;
    /** "1" 有我的作品 */
    public String isLearnWork;
    public boolean bookIsDisney;
    public boolean hiddenFragmentBackIcon;
    /**
     * A null or empty list makes the classroom show the book-rights layout instead of a lesson.
     */
    public List<ClassroomResourceBean> resourceList;

    /**
     * Getter for the flag; the field is also public.
     */
    public boolean isHiddenFragmentBackIcon() {
        return hiddenFragmentBackIcon;
    }
}
