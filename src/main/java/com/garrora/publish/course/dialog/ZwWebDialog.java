/*
 * Shows a full-screen dialog hosting a BookWebView that loads the question-analysis address from
 * H5WebConfig, with a MultipleStatusView handed to the web setup. initDialog builds and shows it;
 * dismissDialog closes it once built.
 */
package com.garrora.publish.course.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.course.R;

public class ZwWebDialog {
    private BaseDialog dialog;
    private final Activity context;
    private String url;

    public ZwWebDialog(Activity context) {
        this.context = context;
    }

    /**
     * Each call builds a new BaseDialog and overwrites the dialog field.
     */
    public void initDialog(String url) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.camera_zw_web_dialog_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(-1, -1);
        // Outside touches and the back key are both disabled, so the close icon is the on-screen
        // exit.
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        dialog.show();

        ImageView closeView = view.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        BookWebView dsWebView = view.findViewById(R.id.zw_web_view);
        MultipleStatusView multipleStatusView = view.findViewById(R.id.common_web_status_view);
        // The builder ties the activity, web view and status view to one settings object before
        // the page is set up.
        DsWebViewSettingUtil dsViewSettingUtil = new DsWebViewSettingUtil.Builder()
                .setUrl(H5WebConfig.getQuestionAnalysisUrl())
                .setContext(context)
                .setDsWebView(dsWebView)
                .setTitle(null)
                .setStatusView(multipleStatusView)
                .setWebJsCallBack(new WebJsCallBack() {
                    @Override
                    public void callNativePay(int price, String orderid) {

                    }

                    @Override
                    public void callWxamp(String orginId, String path, int type) {

                    }
                }).build();
        // The web view is only set up when the builder returned an object.
        if (dsViewSettingUtil != null) {
            dsViewSettingUtil.initWebView(0);
        }
    }

    /**
     * Does nothing before initDialog, while dialog is still null.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
