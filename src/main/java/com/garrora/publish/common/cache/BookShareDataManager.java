/*
 * Forwards typed reads, writes, key checks and removals to MMKVUtil, naming the storage module
 * from the type argument as book_share_ followed by the number, so type 1 gives book_share_1. The
 * same key under two types goes to two different modules, so a read must pass the type used when
 * writing.
 */
package com.garrora.publish.common.cache;

import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

/**
 * 本地键值存储：type 区分存储分区（如 1 用户相关、2 应用全局），每个分区一个 MMKV 实例
 */
public class BookShareDataManager {
    private static final String MODULE_PREFIX = "book_share_";
    /**
     * Created eagerly when the class loads; the private constructor allows no other instance.
     */
    private static final BookShareDataManager INSTANCE = new BookShareDataManager();

    private BookShareDataManager() {
    }

    public static BookShareDataManager getInstance() {
        return INSTANCE;
    }

    private static String module(int type) {
        return MODULE_PREFIX + type;
    }

    public void put(String key, boolean value, int type) {
        MMKVUtil.putBoolean(module(type), key, value);
    }

    public void put(String key, int value, int type) {
        MMKVUtil.putInt(module(type), key, value);
    }

    public void put(String key, long value, int type) {
        MMKVUtil.putLong(module(type), key, value);
    }

    public void put(String key, String value, int type) {
        MMKVUtil.putString(module(type), key, value);
    }

    public boolean getBoolean(String key, boolean defValue, int type) {
        return MMKVUtil.getBoolean(module(type), key, defValue);
    }

    public int getInt(String key, int defValue, int type) {
        return MMKVUtil.getInt(module(type), key, defValue);
    }

    public long getLong(String key, long defValue, int type) {
        return MMKVUtil.getLong(module(type), key, defValue);
    }

    public String getString(String key, String defValue, int type) {
        return MMKVUtil.getString(module(type), key, defValue);
    }

    public boolean hasKey(String key, int type) {
        return MMKVUtil.contains(module(type), key);
    }

    /**
     * Takes the type before the key, unlike every other method here.
     */
    public void remove(int type, String key) {
        MMKVUtil.remove(module(type), key);
    }
}
