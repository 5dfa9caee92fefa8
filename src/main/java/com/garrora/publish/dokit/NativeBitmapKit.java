/*
 * Debug-panel entry that launches the bitmap memory test screen by its explicit class. Its
 * app-start hook is empty and its icon is the shared close drawable.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garrora.publish.dokit.activity.TestBitmapActivity;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

/**
 * Bitmap 内存测试页
 */
public class NativeBitmapKit extends AbstractKit {
    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_native_bitmap;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // The Intent carries no extras, so the test screen starts from its defaults.
        activity.startActivity(new Intent(activity, TestBitmapActivity.class));
        return true;
    }
}
