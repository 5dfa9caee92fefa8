/*
 * Shows the AI teacher screen for the book id passed in the intent, and closes on either button.
 * The from extra decides what closing does: when it is "2", finishing posts an AiTeacherJumpBean
 * on the default EventBus so a subscriber elsewhere can carry on.
 */
package com.garrora.publish.course.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.common.bean.AiTeacherJumpBean;
import com.garrora.publish.course.R;

import org.greenrobot.eventbus.EventBus;

/** AI teacher invitation (extras from "1" study page / "2" scan result, bookId); the scan result continues its jump afterwards. */
@Route(path = "/course/AiTeacherActivity")
public class AiTeacherActivity extends FragmentActivity {
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_ai_teacher);
        from = getIntent().getStringExtra("from");
        ((TextView) findViewById(R.id.ai_teacher_book)).setText(getIntent().getStringExtra("bookId"));
        findViewById(R.id.ai_teacher_close).setOnClickListener(v -> finish());
        findViewById(R.id.ai_teacher_start).setOnClickListener(v -> finish());
    }

    /**
     * The event is posted from finish itself, so it fires on every path that calls finish, both
     * buttons included.
     */
    @Override
    public void finish() {
        if ("2".equals(from)) {
            EventBus.getDefault().post(new AiTeacherJumpBean());
        }
        super.finish();
    }
}
