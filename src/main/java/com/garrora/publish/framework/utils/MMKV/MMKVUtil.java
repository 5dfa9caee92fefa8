/*
 * Typed get and put, contains, remove and clear over MMKV, where module picks the MMKV instance by
 * id, so equal keys in different modules stay separate. Each call looks the instance up again
 * through mmkvWithID, and MMKV must already be initialized, as MMKVManager does.
 */
package com.garrora.publish.framework.utils.MMKV;

import com.tencent.mmkv.MMKV;

/**
 * 按模块（MMKV 实例 id）存取键值
 */
public class MMKVUtil {

    private static MMKV kv(String module) {
        return MMKV.mmkvWithID(module);
    }

    /**
     * Getters return defValue when the key is absent in that module.
     */
    public static boolean getBoolean(String module, String key, boolean defValue) {
        return kv(module).getBoolean(key, defValue);
    }

    public static void putBoolean(String module, String key, boolean value) {
        kv(module).putBoolean(key, value);
    }

    public static int getInt(String module, String key, int defValue) {
        return kv(module).getInt(key, defValue);
    }

    public static void putInt(String module, String key, int value) {
        kv(module).putInt(key, value);
    }

    public static long getLong(String module, String key, long defValue) {
        return kv(module).getLong(key, defValue);
    }

    public static void putLong(String module, String key, long value) {
        kv(module).putLong(key, value);
    }

    public static String getString(String module, String key, String defValue) {
        return kv(module).getString(key, defValue);
    }

    public static void putString(String module, String key, String value) {
        kv(module).putString(key, value);
    }

    public static boolean contains(String module, String key) {
        return kv(module).containsKey(key);
    }

    public static void remove(String module, String key) {
        kv(module).remove(key);
    }

    /**
     * clearAll removes every key of this module only, leaving other modules untouched.
     */
    public static void clear(String module) {
        kv(module).clearAll();
    }
}
