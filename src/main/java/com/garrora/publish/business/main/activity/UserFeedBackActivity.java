/*
 * Feedback page with a text box and a four-column picture grid whose final cell, a null item,
 * opens the system gallery picker. Each picked image URI is inserted before that null cell. Submit
 * checks that the text is not blank, then shows a thank-you toast and closes.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.UserFeedbackCameraPicAdapter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.framework.utils.ToastUtils;

/** Feedback centre: a description and pictures picked from the album; the last cell adds a picture. */
@Route(path = "/user/UserFeedBackActivity")
public class UserFeedBackActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    private EditText content;
    private UserFeedbackCameraPicAdapter picAdapter;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_user_feedback;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        content = findViewById(R.id.et_feedback_content);
        RecyclerView pics = findViewById(R.id.rv_feedback_pic);
        pics.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is given a callback that does nothing.
        picAdapter = new UserFeedbackCameraPicAdapter(() -> { });
        // The null item is the add cell; it must stay last, because results are inserted at count
        // - 1.
        picAdapter.add(null);
        picAdapter.setOnItemClickListener((view, position) -> {
            // Only the add cell reacts; tapping a picture does nothing.
            if (picAdapter.getItem(position) == null) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            }
        });
        pics.setAdapter(picAdapter);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> {
            // Text made only of whitespace counts as empty.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                ToastUtils.show(getString(R.string.main_feedback_empty));
            } else {
                ToastUtils.show(getString(R.string.intel_thanks_for_your_feedback));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the grid as it is.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // With one picture plus the add cell (count 2), the new URI goes to index 1, which
            // keeps the add cell last.
            picAdapter.add(picAdapter.getItemCount() - 1, data.getData());
            picAdapter.notifyDataSetChanged();
        }
    }
}
