/*
 * Debug-panel entry that routes to the Yjm test launcher screen by ARouter path and does no work
 * at app start.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

/**
 * Yjm 测试启动页
 */
public class YjmTestKit extends AbstractKit {
    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_yjm_test;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // As in the other routed kits, only this path string ties the entry to its screen.
        ARouter.getInstance().build("/yjm/YjmTestActivity").navigation(activity);
        return true;
    }
}
