/*
 * Debug-panel entry for the H5 link test screen, reached by an ARouter path and not by a class
 * reference. App start does nothing here.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

/**
 * H5 链接测试页
 */
public class H5TestPageKit extends AbstractKit {
    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_h5_test_page;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // The route string must equal the path declared on the target activity.
        ARouter.getInstance().build("/bookcommon/WebTestLinkActivity").navigation(activity);
        return true;
    }
}
