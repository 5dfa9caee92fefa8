/*
 * Provides a test screen where a URL or JSON typed into one text field is saved and then opened in
 * several ways. Each edit is written to BookShareDataManager under const_key_url with 2 as the
 * mode argument, and onViewCreate reads that key back, so the last entry is restored when the
 * screen opens again. Buttons open the text in the web container route through ARouter, parse it
 * as a BookH5JumpBean and hand its url to JumpManager, run TestReRes, copy the user token to the
 * clipboard, or close the screen. Every click handler ends by reporting its view to
 * SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.common.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookH5JumpBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.test.TestReRes;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;

@Route(path = "/bookcommon/WebTestLinkActivity")
public class WebTestLinkActivity extends BaseActivity {
    private EditText link_editText;
    private Button jump, jump_scheme, res, copyToken;
    private View common_web_close_view_layout;

    /**
     * Storage key shared by the text watcher's write and the restore read in onViewCreate. Both
     * calls pass 2 as the third argument, so a change to either call must be made to both.
     */
    private static final String const_key_url = "const_key_url";

    @Override
    protected int getLayout() {
        return R.layout.common_testlink;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        jump = findViewById(R.id.jump);
        jump_scheme = findViewById(R.id.jump_scheme);
        res = findViewById(R.id.res);
        copyToken = findViewById(R.id.copy_token);
        common_web_close_view_layout = findViewById(R.id.common_web_close_view_layout);
        link_editText = findViewById(R.id.link_editText);
        link_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is never stored, so clearing the field keeps the previous non-empty
                // value for the next restore.
                if (s != null && s.length() > 0) {
                    BookShareDataManager.getInstance().put(const_key_url, s.toString(), 2);
                }
            }
        });
        // The watcher is already attached at this point, so setText also fires afterTextChanged
        // and writes the same value back again.
        String url = BookShareDataManager.getInstance().getString(const_key_url, "", 2);
        if (ObjectUtils.isNotEmpty(url)) {
            link_editText.setText(url);
        }
        jump.setOnClickListener(v -> {

            // The raw field text is passed as web_url_load_key without trimming or validation.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", link_editText.getText().toString())
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        findViewById(R.id.x5_debug).setOnClickListener(v -> {

            // Opens the web container on a fixed debugging page instead of the field text.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", "http://debugx5.qq.com")
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        jump_scheme.setOnClickListener(v -> {
            // The field must hold JSON for a BookH5JumpBean, for example an object with a url
            // member. When parsing yields null or the url is empty, the click does nothing except
            // report the view.
            BookH5JumpBean bookH5JumpBean = GsonUtil.getInstance().fromJson(link_editText.getText().toString(), BookH5JumpBean.class);
            if (bookH5JumpBean != null) {
                String u = bookH5JumpBean.url;
                if (!TextUtils.isEmpty(u)) {
                    JumpManager.Companion.getInstance().jumpDefault(bookH5JumpBean.url);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        common_web_close_view_layout.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        res.setOnClickListener(v -> {
            TestReRes testReRes = new TestReRes();
            testReRes.showReAes(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        copyToken.setOnClickListener(v -> {
            // Copies the current token from BookUserManager so it can be pasted outside the app.
            copy(WebTestLinkActivity.this, BookUserManager.getInstance().getToken());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with a null label, replacing the
     * current clip.
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(clipData);
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter. It calls the managers directly.
        return null;
    }
}
