/*
 * Filters permissions down to those the context does not hold yet.
 */
package com.garrora.publish.common.utils.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of a set of permissions are not granted yet.
 */
public class PermissionCheckUtil {

    /**
     * Input order is kept and duplicates stay duplicated. A null list yields an empty list, so the
     * result is never null.
     */
    public static List<String> getUnauthorizedPermissions(Context context, List<String> permissions) {
        List<String> result = new ArrayList<>();
        if (permissions == null) {
            return result;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
