/*
 * Builds the dialog shown after runtime permissions are refused, and opens this app's system
 * settings page. showDialog merges the denied and never-ask lists and turns them into readable
 * names through getPermissionNames and getPermissionName. It then hands the pressed button's index
 * to the caller's listener. PermissionUtils also uses getPermissionNames for its own prompt and
 * toast texts.
 */
package com.garrora.publish.common.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.permission.config.PermissionStr;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Explains denied permissions (buttons: 0 cancel, 1 open settings) and opens the app's settings page.
 */
public class PermissionDenyDialogHelper {

    /**
     * Returns null and shows nothing when the activity is null or finishing; otherwise it returns
     * a dialog that is already showing. Either list may be null.
     */
    public static CommonNotificationDialog showDialog(Activity activity, List<String> permissionDeny,
                                                      List<String> permissionNoAsk, CommonDialogButtonCLickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        List<CommonDialogButton> buttons = new ArrayList<>();
        buttons.add(new CommonDialogButton("取消", 0, false));
        buttons.add(new CommonDialogButton("去设置", 1, true));
        List<String> all = new ArrayList<>();
        // Denied names come first, then never-ask ones. A permission in both lists is named only
        // once, because getPermissionNames drops duplicates.
        if (permissionDeny != null) all.addAll(permissionDeny);
        if (permissionNoAsk != null) all.addAll(permissionNoAsk);
        CommonNotificationDialog dialog = CommonNotificationDialog.Companion.newBuilder(activity)
                .setTitle("权限申请")
                .setDialogContent("需要开启" + getPermissionNames(all) + "权限才能使用该功能，请到系统设置中开启")
                .setButtonList(buttons)
                .setButtonListen(listener)
                .build();
        dialog.show();
        return dialog;
    }

    public static void goSettingPage(Activity activity) {
        if (activity == null) {
            return;
        }
        // Points at this app's own details page through a package URI. If starting it throws, the
        // general settings screen is opened instead.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    static String getPermissionNames(List<String> permissions) {
        // LinkedHashSet keeps first-seen order and merges repeats, so read and write storage share
        // one 存储 entry. Example: [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives
        // 相机、存储, and an empty list gives an empty string.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getPermissionName(permission));
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) sb.append("、");
            sb.append(name);
        }
        return sb.toString();
    }

    static String getPermissionName(String permission) {
        if (PermissionStr.CAMERA.equals(permission)) return "相机";
        if (PermissionStr.RECORD_AUDIO.equals(permission)) return "麦克风";
        if (PermissionStr.ACCESS_FINE_LOCATION.equals(permission)) return "位置";
        if (PermissionStr.READ_EXTERNAL_STORAGE.equals(permission)
                || PermissionStr.WRITE_EXTERNAL_STORAGE.equals(permission)) return "存储";
        // A permission without a mapping is shown as its raw permission string.
        return permission;
    }
}
