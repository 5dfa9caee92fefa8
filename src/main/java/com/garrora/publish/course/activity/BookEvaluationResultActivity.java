/*
 * Uploads one local photo, asks the study service to correct it and opens the returned report
 * page. onCreate shows the photo and starts upload. upload sends the file to object storage, and
 * correct passes the stored file's URL to CourseAPI.correctImage. A response holding h5Url opens
 * DsWebViewActivity with that address before this screen finishes. Every failure ends in fail,
 * which shows the retry button. Retry runs upload again from the start, including a fresh upload
 * of the file.
 */
package com.garrora.publish.course.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.R;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.third.oss.BookOss;
import com.garrora.publish.third.oss.BookOssCallBack;
import com.garrora.publish.third.oss.UploadOssConfig;
import com.google.gson.JsonObject;

import java.io.File;

/** 智能批改: uploads the photo (extra evaluation_result_file_key), then opens the correction report. */
@Route(path = "/course/BookEvaluationResultActivity")
public class BookEvaluationResultActivity extends FragmentActivity {
    private String filePath;
    private TextView statusText;
    private View retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_evaluation_result);
        filePath = getIntent().getStringExtra("evaluation_result_file_key");
        statusText = findViewById(R.id.evaluation_status);
        retry = findViewById(R.id.evaluation_retry);
        findViewById(R.id.evaluation_close).setOnClickListener(v -> finish());
        retry.setOnClickListener(v -> upload());
        if (!TextUtils.isEmpty(filePath)) {
            ((ImageView) findViewById(R.id.evaluation_image)).setImageURI(Uri.fromFile(new File(filePath)));
        }
        upload();
    }

    /**
     * Each try starts by resetting the screen to the loading state. A missing or deleted file
     * fails at once, without a network call.
     */
    private void upload() {
        retry.setVisibility(View.GONE);
        statusText.setText(R.string.study_evaluation_loading);
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            fail();
            return;
        }
        // The storage key is the file's name alone and the bucket type is PHOTO. Upload progress
        // is ignored.
        BookOss.getInstance.uploadFile(new UploadOssConfig.Builder().setOssCallback(new BookOssCallBack() {
            @Override
            public void onSuccess(String url) {
                correct(url);
            }

            @Override
            public void onFailed(String failCode) {
                fail();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        }).setFilePath(filePath).setKey(new File(filePath).getName()).setBucketType("PHOTO").build(), 0);
    }

    private void correct(String url) {
        Api.serviceStudy(CourseAPI.class).correctImage(url)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // A response without h5Url counts as a failure. The isFinishing check
                        // keeps a screen that was closed during the request from opening the
                        // report.
                        if (isFinishing() || !json.has("h5Url")) {
                            fail();
                            return;
                        }
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", json.get("h5Url").getAsString())
                                .navigation();
                        // Finishing after navigating means going back from the report skips this
                        // screen.
                        finish();
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        fail();
                    }
                });
    }

    private void fail() {
        // Returns early once the screen is finishing, so late callbacks do not update a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        statusText.setText(R.string.study_evaluation_fail);
        retry.setVisibility(View.VISIBLE);
    }
}
