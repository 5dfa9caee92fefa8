package com.garrora.publish.common.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The web container in landscape and full screen, for pages designed for a horizontal screen.
 * Takes the same extras as DsWebViewActivity.
 */
@Route(path = "/bookcommon/HorizontalWebViewActivity")
public class HorizontalWebViewActivity extends DsWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreate() {
        fullscreen();
        super.onViewCreate();
    }
}
