package com.garrora.publish.tasks;

import android.app.Activity;
import android.app.Dialog;

import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.network.OkHttpDns;
import com.garrora.publish.common.network.config.HeaderHelper;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.garrora.publish.video.player.bean.BookVideoDialogBean;
import com.garrora.publish.video.player.listener.BookVideoDialogListener;
import com.garrora.publish.video.player.listener.BookVideoPlayerListener;

import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 视频播放器需要的宿主能力：地址、请求头、双按钮弹窗、埋点、HttpDns、云控
 */
public class BookVideoPlayerListenerImpl implements BookVideoPlayerListener {
    private Dialog dialog;

    @Override
    public String getBaseUrl() {
        return UrlConfig.BASE_URL;
    }

    @Override
    public String getStudyUrl() {
        return UrlConfig.STUDY_URL;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        return HeaderHelper.getHeaderParams();
    }

    @Override
    public Dialog createMsgTwoBtnDialog(BookVideoDialogBean dialogBean, BookVideoDialogListener dialogListener) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }
        dialog = new CommonMsgTwoBtnDialog(activity, dialogBean.getMsg(), dialogBean.getLeftText(), dialogBean.getRightText(), new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                dialogListener.onClickLeft(dialog);
            }

            @Override
            public void onClickRight(Dialog dialog) {
                dialogListener.onClickRight(dialog);
            }
        });
        return dialog;
    }

    @Override
    public void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void track(String event, JSONObject json) {
        BookTrackUtil.track(event, json);
    }

    @Override
    public List<String> obtainIpListByHost(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : OkHttpDns.getInstance(ContextManager.getContext()).lookup(host)) {
                ips.add(address.getHostAddress());
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ips;
    }

    /**
     * The first flag tells whether the cloud config opens checkPoint with checkPointName equal to
     * checkPointKeyword; the config holds no answer for the other two.
     */
    @Override
    public void cloudCheck(String checkPoint, String checkPointName, String checkPointKeyword, Function3<Boolean, Boolean, Boolean, Unit> callback) {
        callback.invoke(CloudConfigUtil.needOpenConfig(checkPoint, checkPointName, checkPointKeyword), false, false);
    }
}
