package com.garrora.publish.common.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.bean.WebViewInVideoStatus;
import com.garrora.publish.common.web.utils.BaseDsJsInterface;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Holds one preloaded question page shown over a playing video (type 1 full screen, 2 half
 * screen). The player sends it the questions and the current dot; the page reports back through
 * video.videoStatus, which is posted on EventBus as a WebViewInVideoStatus of this type.
 */
public class WebViewInVideoManager {
    private static final String TAG = "WebViewInVideoManager";
    private BookWebView webView;
    private int type;

    public void preLoadWebView(MultipleStatusView statusView, Activity activity, String url, int type) {
        this.type = type;
        if (statusView == null || activity == null || TextUtils.isEmpty(url)) {
            BookLogger.e(TAG, "preLoadWebView skipped, url=" + url);
            return;
        }
        DsWebViewSettingUtil settingUtil = new DsWebViewSettingUtil.Builder()
                .setContext(activity)
                .setStatusView(statusView)
                .setUrl(url)
                .build();
        if (settingUtil != null) {
            webView = settingUtil.initWebView(1);
        }
        if (webView != null) {
            webView.addJavascriptObject(new VideoJsInterface(), "video");
        }
    }

    /**
     * Shows the dot at index (its data as JSON) for the video unionId / title.
     */
    public void setPosition(int index, String dotJson, String unionId, String title, String answerSign) {
        call("setPosition", new Object[]{index, dotJson, unionId, title, answerSign});
    }

    /**
     * Sends every question of this type, each as JSON.
     */
    public void setWebData(List<String> data) {
        call("setWebData", new Object[]{data});
    }

    public void clickClose() {
        call("clickClose", null);
    }

    public void autoClose() {
        call("autoClose", null);
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private void call(String method, Object[] args) {
        if (webView != null) {
            webView.callHandler(method, args);
        }
    }

    public class VideoJsInterface extends BaseDsJsInterface {
        @JavascriptInterface
        public void videoStatus(Object data) {
            WebViewInVideoStatus status = GsonUtil.getInstance().fromJson(String.valueOf(data), WebViewInVideoStatus.class);
            if (status == null) {
                return;
            }
            status.type = type;
            EventBus.getDefault().post(status);
        }
    }
}
