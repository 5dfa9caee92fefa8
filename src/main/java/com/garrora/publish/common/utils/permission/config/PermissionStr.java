/*
 * Names the Android runtime permissions the app maps to readable names. Each constant is the
 * matching Manifest.permission string, so it equals what the system reports.
 */
package com.garrora.publish.common.utils.permission.config;

import android.Manifest;

/**
 * Runtime permissions the app asks for.
 */
public class PermissionStr {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
