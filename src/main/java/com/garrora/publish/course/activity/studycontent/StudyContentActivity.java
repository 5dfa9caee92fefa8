package com.garrora.publish.course.activity.studycontent;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Study-content entry for older books (source 0): opens the study-content page with the same extras. */
@Route(path = "/course/StudyContentActivity")
public class StudyContentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, StudyContentDetailActivity.class).putExtras(getIntent()));
        finish();
    }
}
