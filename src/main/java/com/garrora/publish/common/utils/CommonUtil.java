/*
 * Static helpers for screens, covering touch, input, images, manifest meta-data, navigation,
 * tracking and app restart. Most are stateless wrappers around Android, Glide or ARouter calls
 * that return quietly on null input. The click debounce is the only stateful helper, with one
 * timestamp shared by every caller, so rapid calls from any screen throttle each other.
 */
package com.garrora.publish.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Assorted helpers shared by the app's screens.
 */
public class CommonUtil {

    private static final long FAST_CLICK_INTERVAL = 500L;
    /**
     * One timestamp shared by all callers, so a click on one view blocks a click on another within
     * the window.
     */
    private static long lastClickTime = 0L;

    /**
     * True when called again within 500 ms of the last accepted call.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: a call accepted at 1000 ms makes a call at 1400 return true without moving the
        // timestamp. A call at 1500 is then accepted again.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Aliyun OSS resize URL for http(s) images when a size is given; other URLs unchanged.
     */
    public static String getAliPicUrl(String url, int width, int height) {
        // Null and empty both give "", never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (width <= 0 || height <= 0 || !url.startsWith("http") || url.contains("x-oss-process")
                || url.toLowerCase().endsWith(".gif")) {
            return url;
        }
        // A URL that already holds a query gets "&", otherwise "?". With 200x100 the suffix is
        // x-oss-process=image/resize,m_lfit,w_200,h_100.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_lfit,w_" + width + ",h_" + height;
    }

    /**
     * The CHANNEL meta-data of the app, "" when missing.
     */
    public static String getChannelName(Context context) {
        String channel = getMetaData(context, "CHANNEL");
        return channel == null ? "" : channel;
    }

    /**
     * The CHANNEL_ID meta-data when given, else the channel name itself.
     */
    public static String getChannelID(String channelName) {
        // Reads the meta-data from the application context. An empty or absent CHANNEL_ID falls
        // back to channelName.
        String id = getMetaData(ContextManager.getContext(), "CHANNEL_ID");
        return TextUtils.isEmpty(id) ? channelName : id;
    }

    private static String getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be numbers, so String.valueOf turns a numeric channel such as
            // 100 into "100".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isPad(Context context) {
        // Large and xlarge screen layouts both count as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNumber(String str) {
        // Allows an optional leading minus and then digits only: "-12" passes, while "1.5", "+3"
        // and "" fail. There is no length limit, so a match can be too long for Integer.parseInt.
        return !TextUtils.isEmpty(str) && str.matches("-?\\d+");
    }

    /**
     * Name input: Chinese characters, Latin letters and the middle dot.
     */
    public static boolean isAllowedCharacter(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '·';
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide.with on a destroyed activity throws, so requests from a finishing or destroyed
        // activity are dropped.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * True when the touch falls outside the focused EditText, so the keyboard should close.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the box edge counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the study camera; with isScan it starts on the scan-to-learn tab.
     */
    public static void intoCamera(boolean isScan) {
        if (isScan) {
            ARouter.getInstance().build("/course/BookCameraActivity")
                    .withString("key_camera_name", Constants.STUDY_CAMERA_NAME_SCAN)
                    .navigation();
        } else {
            ARouter.getInstance().build("/course/BookCameraActivity").navigation();
        }
    }

    public static boolean hasBrowser(Context context, boolean showToast) {
        // A bare https URI is used only to ask which activities handle web links; nothing is
        // opened.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        boolean has = !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
        if (!has && showToast) {
            ToastUtils.show("未检测到可用的浏览器");
        }
        return has;
    }

    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no activity that handles the URL, shows the same no-browser
            // toast.
            ToastUtils.show("未检测到可用的浏览器");
        }
    }

    public static void pdfDownLoadClickTrack(String fromPage, String action) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", Constants.PDF_DOWNLOAD_EVENT_NAME);
            object.put("page_source", fromPage);
            object.put("click_action", action);
            // A JSONException while building the payload is only logged, and the event is not
            // sent.
            BookTrackUtil.track(Constants.PDF_DOWNLOAD_EVENT_ID, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the app from its launcher activity in a fresh task.
     */
    public static void reInitApp() {
        Context context = ContextManager.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK removes the existing activities before the launcher
            // activity starts. The process itself keeps running.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Suppresses the Android P "hidden API" warning dialog.
     */
    public static void closeAndroidPDialog() {
        try {
            // Sets the hidden mHiddenApiWarningShown flag on the current ActivityThread through
            // reflection, so the warning counts as already shown. Any failure is caught and only
            // logged.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method current = cls.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object activityThread = current.invoke(null);
            Field field = cls.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(activityThread, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
