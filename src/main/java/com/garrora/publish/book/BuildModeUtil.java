/*
 * Works out which environment mode the app runs in, using two stored values: a custom override
 * under "customEnv" and the last recorded mode under "currentEnv". Online builds and builds with
 * no override (the stored value is 0) use AppConfig.MODE. Any other override is returned as is.
 */
package com.garrora.publish.book;

import android.util.Log;

import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

public class BuildModeUtil {
    private static final int TEST = 2;
    private static final int NULL = 0;

    /**
     * 应用环境变量
     */
    public static int buildMode() {
        int env = BookShareDataManager.getInstance().getInt("customEnv", NULL, TEST);
        int currentEnv = BookShareDataManager.getInstance().getInt("currentEnv", AppConfig.MODE, TEST);
        Log.d("BuildModeUtil", env + "--" + currentEnv + "--" + AppConfig.MODE);
        if (AppConfig.isOnline()) {//线上
            clearLoginStatusIfNeed(currentEnv);
            return AppConfig.MODE;
        } else if (env == NULL) {
            //没有修改环境变量
            clearLoginStatusIfNeed(currentEnv);
            return AppConfig.MODE;
        } else {
            // The override path skips clearLoginStatusIfNeed, so "currentEnv" is not updated and
            // login data is kept.
            return env;
        }

    }

    /* 环境变化时清除登录状态 */
    public static void clearLoginStatusIfNeed(int currentEnv) {
        if (currentEnv != AppConfig.MODE) {
            //当逻辑为CURRENT_ENV 不等于 AppConfig.MODE 时，清理用户缓存
            MMKVUtil.clear("login");
        }
        // This runs whether or not the store was cleared, so a second launch with the same mode
        // clears nothing.
        BookShareDataManager.getInstance().put("currentEnv", AppConfig.MODE, TEST);
    }
}
