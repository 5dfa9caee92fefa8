/*
 * Stores and reads single values in the private preference file "pspush_share_data", choosing the
 * typed SharedPreferences call from the value's runtime class.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "pspush_share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Integer, Boolean, Float and Long keep their types, and null removes the key. Anything
        // else is stored as its toString, so a Double 1.5 becomes the string "1.5". apply writes
        // asynchronously.
        if (object instanceof Integer) editor.putInt(key, (Integer) object);
        else if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Float) editor.putFloat(key, (Float) object);
        else if (object instanceof Long) editor.putLong(key, (Long) object);
        else if (object == null) editor.remove(key);
        else editor.putString(key, object.toString());
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The type of defaultObject chooses the getter, so it must match how the key was written;
        // reading a string-valued key with an Integer default makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
