/*
 * Requests runtime permissions and reports the outcome through RequestPermission.
 * requestPermission filters out the permissions already granted and can first ask through a
 * dialog. startRequest then adds a UI-less PermissionFragment, which calls requestPermissions in
 * onCreate. The fragment sorts the results into denied and never-ask lists, removes itself, and
 * calls one callback method. permissionFailure is a separate helper that shows a settings dialog
 * or a toast for a failure.
 */
package com.garrora.publish.common.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests through a headless fragment of the given activity.
 */
public class PermissionUtils {

    /**
     * A request ends in at most one of these calls. When the fragment reports, permissionNoAsk
     * holds only entries that are also in permissionDeny.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissionDeny);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk);
    }

    /**
     * Each request fragment is added under this tag; this class never looks a fragment up by it.
     */
    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    /**
     * Asks for the permissions not yet granted. With showTipDialog, a dialog explaining them comes
     * first (cancelable decides whether it can be dismissed without choosing).
     */
    public static void requestPermission(FragmentActivity activity, RequestPermission callback,
                                         boolean showTipDialog, boolean cancelable, String... permissions) {
        if (callback == null) {
            return;
        }
        // Arrays.asList is a fixed-size view of the varargs array, and the failure path below
        // passes a copy of it instead.
        List<String> all = permissions == null ? new ArrayList<>() : Arrays.asList(permissions);
        // With no usable activity, every requested permission is reported as failed, whether it is
        // granted or not.
        if (activity == null || activity.isFinishing()) {
            callback.onRequestPermissionFailure(new ArrayList<>(all));
            return;
        }
        List<String> need = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // Success is reported at once, with no dialog or fragment, when every permission is
        // already granted or none were given.
        if (need.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        if (showTipDialog) {
            List<CommonDialogButton> buttons = new ArrayList<>();
            buttons.add(new CommonDialogButton("取消", 0, false));
            buttons.add(new CommonDialogButton("去开启", 1, true));
            CommonNotificationDialog dialog = CommonNotificationDialog.Companion.newBuilder(activity)
                    .setTitle("权限申请")
                    .setDialogContent("该功能需要使用" + PermissionDenyDialogHelper.getPermissionNames(need) + "权限")
                    .setButtonList(buttons)
                    .setButtonListen((index, commonDialog) -> {
                        commonDialog.dismiss();
                        if (index == 1) {
                            startRequest(activity, callback, need);
                        } else {
                            callback.onRequestPermissionFailure(need);
                        }
                    })
                    .build();
            // cancelable only controls whether the dialog can close without a button; the callback
            // calls are made only in the listener above.
            dialog.setCancelable(cancelable);
            dialog.show();
        } else {
            startRequest(activity, callback, need);
        }
    }

    /**
     * Permissions and callback reach the fragment through fields set before it is added, because
     * onCreate reads them. commitAllowingStateLoss lets the add proceed even after the activity
     * has saved its state.
     */
    private static void startRequest(FragmentActivity activity, RequestPermission callback, List<String> need) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = need.toArray(new String[0]);
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Tells the user what was refused; permissions refused for good get the go-to-settings dialog.
     */
    public static void permissionFailure(List<String> permissionDeny, List<String> permissionNoAsk, Activity activity) {
        // Never-ask permissions take priority: the dialog names both lists and button 1 opens
        // settings. Otherwise a toast names the denied ones. Nothing is shown when both lists are
        // null or empty.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (permissionNoAsk != null && !permissionNoAsk.isEmpty()) {
            PermissionDenyDialogHelper.showDialog(activity, permissionDeny, permissionNoAsk, (index, dialog) -> {
                dialog.dismiss();
                if (index == 1) {
                    PermissionDenyDialogHelper.goSettingPage(activity);
                }
            });
        } else if (permissionDeny != null && !permissionDeny.isEmpty()) {
            ToastUtils.show("未获得" + PermissionDenyDialogHelper.getPermissionNames(permissionDeny) + "权限，无法使用该功能");
        }
    }

    /**
     * Its fields are set in code, not in arguments. If the system recreates the fragment they are
     * null, and onCreate removes it without requesting anything.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A1;
        String[] permissions;
        RequestPermission callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            // Results for other request codes are ignored, as is any result after the callback has
            // been consumed.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            // A missing grant result counts as denied. A denied permission for which no rationale
            // should be shown counts as never-ask. Example: camera refused with "don't ask again"
            // gives denied [CAMERA] and neverAsk [CAMERA].
            for (int i = 0; i < perms.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    if (!shouldShowRequestPermissionRationale(perms[i])) {
                        neverAsk.add(perms[i]);
                    }
                }
            }
            // The callback field is cleared and the fragment removed before the call, so a
            // repeated result cannot report a second time.
            RequestPermission cb = callback;
            callback = null;
            remove();
            // An empty result while permissions were requested, as after an interrupted request,
            // reports all of them as a plain failure.
            if (perms.length == 0 && permissions.length > 0) {
                cb.onRequestPermissionFailure(Arrays.asList(permissions));
            } else if (denied.isEmpty()) {
                cb.onRequestPermissionSuccess();
            } else if (neverAsk.isEmpty()) {
                cb.onRequestPermissionFailure(denied);
            } else {
                cb.onRequestPermissionFailureWithAskNeverAgain(denied, neverAsk);
            }
        }

        /**
         * The isAdded check skips removal when the fragment is not attached, as when onCreate
         * bails out early.
         */
        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
