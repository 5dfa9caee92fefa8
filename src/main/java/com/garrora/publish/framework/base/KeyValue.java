/*
 * Simple string pair with public mutable fields, set at construction.
 */
package com.garrora.publish.framework.base;

/**
 * 日志键值对
 */
public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
