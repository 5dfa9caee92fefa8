/*
 * Registers a developer-tool entry with an icon and a label. On tap, it starts a Flutter test
 * activity, named by package and class strings, and returns true.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

public class FlutterTestKit extends AbstractKit {
    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_flutter_video_test;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // Naming the target by strings avoids a compile-time reference to the activity class.
        Intent intent = new Intent();
        //通过类路径的方式启动flutter页面
        intent.setClassName(activity, "com.garrora.publish.flutter.testPage.FlutterTestActivity");
        activity.startActivity(intent);

        return true;
    }
}
