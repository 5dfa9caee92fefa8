package com.garrora.publish.course.activity.studycontent;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Study content of a recommended (operation) book: the same page as the study-content detail. */
@Route(path = "/bookstudy/StudyContentOperationDetailActivity")
public class StudyContentOperationDetailActivity extends StudyContentActivity {
}
