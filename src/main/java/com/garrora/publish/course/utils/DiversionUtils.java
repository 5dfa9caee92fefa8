/*
 * Finds a diversion config by type and opens its target, either a WeChat mini program or a web
 * page routed through ARouter.
 */
package com.garrora.publish.course.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import java.util.List;

public class DiversionUtils {

    /**
     * Returns the first entry whose Type matches, skipping null entries; a null list or no match
     * gives null.
     */
    public static ConfigDataBean getConfigDataBean(List<ConfigDataBean> list, int type) {
        if (list == null) {
            return null;
        }
        for (ConfigDataBean bean : list) {
            if (bean != null && bean.Type == type) {
                return bean;
            }
        }
        return null;
    }

    public static void doJumpWxOrH5(Context context, ConfigDataBean bean) {
        if (bean == null) {
            return;
        }
        // JumpType 1 with a UserName opens the mini program at Path. Otherwise a non-empty Url
        // opens the web page, so JumpType 1 with an empty UserName but a Url still opens the web
        // page. With neither, nothing happens.
        if (bean.JumpType == 1 && !TextUtils.isEmpty(bean.UserName)) {
            WeChatSDKUtil.Companion.openWeMiniProgram(bean.UserName, bean.Path, 0);
        } else if (!TextUtils.isEmpty(bean.Url)) {
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", bean.Url).navigation(context);
        }
    }
}
