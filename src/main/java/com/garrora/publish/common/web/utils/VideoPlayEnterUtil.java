/*
 * Routes web-page callbacks into video and classroom screens. Each public entry first returns
 * silently when the activity is null or finishing. It then either shows a not-found toast or hands
 * off to a private helper. On most channels, video goes through ARouter with the whole
 * WebCallbackBean as a serializable extra and request code 10003. On the XS channel, the bean is
 * instead copied into an IPBStageHostInjectVideoModel, turned into a key-value map through JSON,
 * and passed to JumpManager. Course entries build ARouter routes from WebJumpCourseBean fields
 * plus fixed flags, and the single enum constant serves as the shared instance.
 */
package com.garrora.publish.common.web.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.web.bean.WebJumpCourseBean;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public enum VideoPlayEnterUtil {
    getInstance
    ;

    private final String TAG=getClass().getSimpleName();

    /**
     * Builds the map by serializing the model with GsonUtil and reading it back with org.json. The
     * keys are the model's JSON property names, and the values are whatever JSONObject holds, such
     * as String, Number, JSONObject or JSONArray. A JSONException is swallowed, and the method
     * returns whatever was collected up to that point, possibly an empty map.
     */
    private static Map<String, Object> getStringObjectMap(WebCallbackBean webCallbackBean) {
        IPBStageHostInjectVideoModel model = getIpbStageHostInjectVideoModel(webCallbackBean);
        String json = GsonUtil.getInstance().objToJson(model);
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // opt does not throw, and each key taken from keys() has a value, so every key is
                // copied.
                Object value = jsonObject.opt(next);
                objectMap.put(next, value);
            }
        } catch (JSONException e) {

        }
        return objectMap;
    }

    /**
     * Copies the bean's id, column, AI-status and title fields one to one into the host model.
     * getFirstPlayFid becomes the target fid. The bean must be non-null, which the only caller
     * ensures.
     */
    private static IPBStageHostInjectVideoModel getIpbStageHostInjectVideoModel(WebCallbackBean webCallbackBean) {
        IPBStageHostInjectVideoModel model = new IPBStageHostInjectVideoModel();
        model.setVideoAiStatus(webCallbackBean.ai_status);
        model.setVideoUnionId(webCallbackBean.getUnionId());
        model.setVideoContentId(webCallbackBean.getSource_number_id());
        model.setVideoResourceId(webCallbackBean.resource_id);
        model.setVideoBookNumId(webCallbackBean.big_column_id);
        model.setVideoBookUnionId(webCallbackBean.big_column_unionid);
        model.setVideoSectionNumId(webCallbackBean.min_column_id);
        model.setVideoSectionUnionId(webCallbackBean.min_column_unionid);
        model.setTargetVideoFid(webCallbackBean.getFirstPlayFid());
        model.setTitle(webCallbackBean.title);
        return model;
    }

    /**
     * On the XS channel any non-null bean is forwarded, even one without a play fid. On other
     * channels a non-empty first play fid is required. A null bean, or a missing fid off XS, falls
     * through to the log and the not-found toast.
     */
    public void enterVideoActivityAdapterXs(WebCallbackBean webCallbackBean, Activity activity) {
        BookLogger.e(TAG, "enterVideoActivityAdapterXs");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webCallbackBean != null) {
            // The channel is checked before the fid, so the XS path never needs a fid.
            if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
                intentToXsVideoActivity(webCallbackBean, activity);
                return;
            }
            if (!TextUtils.isEmpty(webCallbackBean.getFirstPlayFid())) {
                intentToVideoActivity(webCallbackBean, activity);
                return;
            }
        }
        BookLogger.e(TAG, "未找到视频播放地址");
        ToastUtils.show(activity.getResources().getString(R.string.common_scan_video_null));
    }

    /**
     * Unlike the adapter entry, this one never checks the channel. It always requires a non-empty
     * play fid and always uses the in-app players.
     */
    public void enterVideoActivity(WebCallbackBean webCallbackBean, Activity activity) {
        BookLogger.e(TAG, "enterVideoActivity");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webCallbackBean == null || TextUtils.isEmpty(webCallbackBean.getFirstPlayFid())) {
            BookLogger.e(TAG, "未找到视频播放地址");
            ToastUtils.show(activity.getResources().getString(R.string.common_scan_video_null));
            return;
        }

        intentToVideoActivity(webCallbackBean, activity);
    }

    private void intentToXsVideoActivity(WebCallbackBean webCallbackBean, Activity activity) {
        BookLogger.e(TAG, "intentToXsVideoActivity");
        Map<String, Object> objectMap = getStringObjectMap(webCallbackBean);
        JumpManager.Companion.getInstance().jump("xueersi://com.garrora.publish.book/30002", 1, objectMap);
    }

    private void intentToVideoActivity(WebCallbackBean webCallbackBean, Activity activity) {
        BookLogger.e(TAG, "intentToVideoActivity");
        // A screen_type of 2 opens the vertical player, and every other value opens the standard
        // player. Both start for a result with request code 10003, which is what a calling
        // activity receives back in onActivityResult.
        if (webCallbackBean.screen_type == 2) {
            ARouter.getInstance().build("/course/BookVideoPlayVerticalActivity")
                    .withSerializable("video_play_data_key", webCallbackBean)
                    .navigation(activity, 10003);
        } else {
            ARouter.getInstance().build("/course/BookVideoPlayActivity")
                    .withSerializable("video_play_data_key", webCallbackBean)
                    .navigation(activity, 10003);
        }
    }

    /**
     * 进入vip录播播放界面
     */
    public void enterVipVideoActivity(WebCallbackBean webCallbackBean, Activity activity) {
        // Applies the same guards as enterVideoActivity, but a valid bean goes to the midplate
        // player route instead.
        BookLogger.e(TAG, "enterVideoActivity");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webCallbackBean == null || TextUtils.isEmpty(webCallbackBean.getFirstPlayFid())) {
            BookLogger.e(TAG, "未找到视频播放地址");
            ToastUtils.show(activity.getResources().getString(R.string.common_scan_video_null));
            return;
        }

        intentToVipVideoActivity(webCallbackBean, activity);
    }

    public void enterCourseActivity(WebJumpCourseBean bean, Activity activity) {
        BookLogger.e(TAG, "enterCourseActivity");
        // Returns without navigating unless the activity is usable and ObjectUtils.isNotEmpty
        // accepts the bean.
        if (activity == null || activity.isFinishing() || !ObjectUtils.isNotEmpty(bean)) {
            return;
        }
        BookLogger.e(TAG, "enterCourseActivity-Info" + GsonUtil.getInstance().objToJson(bean));
        // Sends the bean's level, lecture, unit, chapter, task and resource union ids under fixed
        // keys. Fixed values select a vertical view with no tab and no leap, and name scan as the
        // source.
        ARouter.getInstance().build("/mk/ClassroomActivity")
                .withString("key_level_id", bean.getBookGradeUnionid())
                .withString("key_lecture_id", bean.getBookLectureUnionid())
                .withString("key_unit_id", bean.getBookUnitUnionid())
                .withString("key_chapter_id", bean.getBookChapterUnionid())
                .withString("key_task_id", bean.getTaskId())
                .withString("key_resource_id", bean.getSourceUnionid())
                .withBoolean("key_is_show_tab", false)
                .withBoolean("key_is_leap_picture", false)
                .withString("cocos_view_mode", "vertical")
                .withBoolean("key_is_leap", false)
                .withString("key_from", "scan")
                .navigation();
    }

    private void intentToVipVideoActivity(WebCallbackBean webCallbackBean, Activity activity) {
        BookLogger.e(TAG, "intentToVideoActivity");

        // Uses the same extra key and request code 10003 as the regular players, so the caller can
        // handle results from any of them the same way.
        ARouter.getInstance().build("/xpp/MidplateVideoPlayActivity")
                .withSerializable("video_play_data_key", webCallbackBean)
                .navigation(activity, 10003);
    }

    /**
     * 进入迪士尼课堂
     */
    public void enterDisneyCourseActivity(WebJumpCourseBean bean, Activity activity) {
        BookLogger.e(TAG, "enterDisneyCourseActivity");
        if (activity == null || activity.isFinishing() || !ObjectUtils.isNotEmpty(bean)) {
            return;
        }
        BookLogger.e(TAG, "enterDisneyCourseActivity-Info" + GsonUtil.getInstance().objToJson(bean));
        // Unlike enterCourseActivity, this passes the courseware JSON and the courseware and
        // evaluation types instead of ids. It also shows the tab, sets the Disney flag, and names
        // h5 as the source.
        ARouter.getInstance().build("/mk/DisneyClassRoomActivity")
                .withString("courseware_json", bean.getCocosJson())
                .withString("courseware_type", bean.getCoursewareType())
                .withString("evaluation_type", bean.getEvaluationType())
                .withBoolean("key_is_show_tab", true)
                .withBoolean("key_is_disney", true)
                .withString("key_from", "h5")
                .navigation();
    }
}
