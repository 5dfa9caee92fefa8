/*
 * Debug-panel entry that opens the info view screen with an explicit Intent. Unlike the routed
 * kits, it depends on the activity class directly.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garrora.publish.dokit.activity.InfoViewActivity;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

/**
 * 信息查看页
 */
public class InfoViewKit extends AbstractKit {
    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_info_view;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // Starting from the clicked activity places the new screen in that activity's task.
        activity.startActivity(new Intent(activity, InfoViewActivity.class));
        return true;
    }
}
