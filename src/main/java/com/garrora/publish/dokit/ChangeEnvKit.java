/*
 * Debug-panel entry that shows a single-choice dialog of environments and saves the choice as a
 * 1-based number under the custom environment key.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import com.garrora.publish.common.R;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 切换环境：选中的环境存为 customEnv，下次启动由 BuildModeUtil 读取
 */
public class ChangeEnvKit extends AbstractKit {
    /**
     * Array order fixes the stored number: index 0 is saved as 1 and index 3 as 4.
     */
    private static final String[] ENV_NAMES = {"开发环境", "测试环境", "预发环境", "线上环境"};

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_change_env;
    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        // Falls back to AppConfig.MODE when nothing has been saved yet.
        int current = BookShareDataManager.getInstance().getInt(Constants.CUSTOM_ENV, AppConfig.MODE, 2);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dokit_change_env)
                .setSingleChoiceItems(ENV_NAMES, current - 1, (dialog, which) -> {
                    // Choosing the second entry (which = 1) stores 2, and the dialog closes at
                    // once.
                    BookShareDataManager.getInstance().put(Constants.CUSTOM_ENV, which + 1, 2);
                    dialog.dismiss();
                    ToastUtils.show("下次启动app生效！");
                })
                .show();
        return true;
    }
}
