/*
 * Keeps key-value pairs that go out with every log line, in a synchronized, insertion-ordered map.
 * Each value is stored as its String.valueOf text, so a null value becomes "null". Re-adding a key
 * replaces its value but keeps its first position.
 */
package com.garrora.aliyun_log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日志公共字段，随每条日志一起输出
 */
public class ALiYunLog {
    private static final Map<String, String> COMMON_EXTRA = Collections.synchronizedMap(new LinkedHashMap<>());

    public static void addCommonExtra(String key, Object value) {
        COMMON_EXTRA.put(key, String.valueOf(value));
    }

    public static Map<String, String> getCommonExtra() {
        return COMMON_EXTRA;
    }
}
