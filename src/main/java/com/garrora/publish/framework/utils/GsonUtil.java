/*
 * Holds one shared Gson, which Api also uses for Retrofit conversion, with fromJson wrappers that
 * catch any exception and return null.
 */
package com.garrora.publish.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 单例封装：解析失败返回 null
 */
public class GsonUtil {

    public static final GsonUtil instance = new GsonUtil();

    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * A null result means unparseable input, null input or a literal JSON null, and callers cannot
     * tell these apart.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public String objToJson(Object object) {
        return gson.toJson(object);
    }
}
