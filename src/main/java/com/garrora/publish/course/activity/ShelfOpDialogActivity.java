/*
 * Shows the web page from the web_url_load_key extra in a small window with a close button, using
 * the layout's own web view and status view. Because initWebView is given type 0, the page loads
 * with loading and error states.
 */
package com.garrora.publish.course.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.course.R;

/** The shelf gift page (extra web_url_load_key) in a dialog-like window over the shelf. */
@Route(path = "/course/ShelfOpDialogActivity")
public class ShelfOpDialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_shelf_op_dialog);
        findViewById(R.id.shelf_op_close).setOnClickListener(v -> finish());
        MultipleStatusView statusView = findViewById(R.id.shelf_op_status_view);
        DsWebViewSettingUtil util = new DsWebViewSettingUtil.Builder()
                .setContext(this)
                .setDsWebView((BookWebView) findViewById(R.id.shelf_op_web_view))
                .setUrl(getIntent().getStringExtra("web_url_load_key"))
                .setStatusView(statusView)
                .build();
        // build returns null only if the layout lacks both the web view and the status view, since
        // the context is always this. In that case nothing is loaded.
        if (util != null) {
            util.initWebView(0);
        }
    }
}
