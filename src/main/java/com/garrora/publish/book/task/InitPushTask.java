/*
 * Launch task that sets up push. Logging is on except in online builds. The push service is
 * installed before the SDK is initialized. Only after the user has agreed to the protocol does it
 * register a notification-click callback and register the device. Tapped notifications are routed
 * to the UI thread, and their JSON data is parsed into a jump URL and task id that drive
 * JumpManager. A successful registration stores the device push id in BookShareDataManager.
 */
package com.garrora.publish.book.task;

import android.app.Application;
import android.text.TextUtils;

import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.jump.bean.JumpCallbackBean;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.push.BookPushCommonCallback;
import com.garrora.publish.push.HongHuPushService;
import com.garrora.publish.push.MsgActionCallback;
import com.garrora.publish.push.PushEntity;
import com.garrora.publish.push.core.BookPushManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class InitPushTask extends Task {
    @Override
    public boolean onlyInMainProcess() {
        // Returning false lets this task also run in non-main processes.
        return false;
    }

    @Override
    public void run() {
        BookLogger.e("Task", "InitPushTask init");
        BookPushManager.getInstance().setLogEnable(!AppConfig.isOnline());

        // The service is set before initSdk, so the SDK initializes with this push service already
        // in place.
        BookPushManager.getInstance().setPushService(HongHuPushService.getInstance());
        BookPushManager.getInstance().initSdk((Application) mContext);

        // Without agreement, no click callback is set and the device is not registered, although
        // the SDK is still initialized above.
        if (CommonAppUtils.isHasAgreeProtocol()) {
            BookPushManager.getInstance().setMsgActionCallback(new MsgActionCallback() {
                @Override
                public void onNotification(String title, String summary, PushEntity pushEntity) {
                    // The callback may arrive off the main thread, and the page jump is posted to
                    // the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startJumpPage(pushEntity);
                        }
                    });
                }
            });

            BookPushManager.getInstance().registerPush((Application) mContext, new BookPushCommonCallback() {
                @Override
                public void onSuccess(String saveToken) {
                    // The raw token is stored only in non-online builds. The device push id from
                    // the manager is stored in every build.
                    if (!AppConfig.isOnline()) {
                        BookShareDataManager.getInstance().put("push_devices", saveToken, 2);
                    }

                    BookShareDataManager.getInstance().put("device_push_id", BookPushManager.getInstance().getPushDeviceId(), 2);

                    BookLogger.d(mTag, "push register success" + saveToken);

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    BookLogger.d(mTag, "push register fail" + errorCode + "--" + errorMsg);

                }
            });
        }
    }

    private void startJumpPage(PushEntity pushEntity) {
        // A null entity is ignored without logging.
        if (pushEntity == null) {
            return;
        }
        //解析到deep link content不为空时，自行处理跳转
        if (ObjectUtils.isNotEmpty(pushEntity.getData())) {
            try {
                JSONObject jsonObject = new JSONObject(pushEntity.getData());
                // getString throws when a key is missing, so both jump_url and task_id must be
                // present. Otherwise the catch below logs the raw data and no jump happens.
                String jumpUrl = jsonObject.getString("jump_url");
                String taskId = jsonObject.getString("task_id");
                // An empty task id skips click tracking, but the jump still happens and the empty
                // id is still put in the map.
                if (!TextUtils.isEmpty(taskId)) {
                    CommonAioTrackUtil.pushClick(taskId);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("task_id", taskId);
                // The callback does nothing with the jump result.
                JumpManager.Companion.getInstance().onFireJump(jumpUrl, 2, map, new Function1<JumpCallbackBean, Unit>() {
                    @Override
                    public Unit invoke(JumpCallbackBean it) {
                        return null;
                    }
                });
            } catch (Exception e) {
                BookLogger.d("InitPushTask", "push content JSON error-" + pushEntity.getData());
                e.printStackTrace();
            }
        } else {
            BookLogger.d("InitPushTask", "push content empty-" + pushEntity.getMsgId());
        }
    }

}
