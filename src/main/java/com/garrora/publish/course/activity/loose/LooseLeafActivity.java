package com.garrora.publish.course.activity.loose;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.course.activity.studycontent.StudyContentActivity;

/** Loose-leaf book (jump code 20019, extra bookId): shown as the book's study-content page. */
@Route(path = "/bookstudy/LooseLeafActivity")
public class LooseLeafActivity extends StudyContentActivity {
}
