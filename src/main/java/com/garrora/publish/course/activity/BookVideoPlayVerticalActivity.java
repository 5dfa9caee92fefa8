package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The player for portrait videos (screen_type 2); the manifest keeps it in portrait. */
@Route(path = "/course/BookVideoPlayVerticalActivity")
public class BookVideoPlayVerticalActivity extends BookVideoPlayActivity {
}
