/*
 * Thin wrappers over Gson that build a new Gson instance on every call.
 */
package com.fenvatro.toyota.utils;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
    public static <T> String toJson(T object) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(object);
    }

    public static <T> T fromJson(Class<T> cls, String value) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(value, cls);
    }

    /**
     * The caller must pass a full generic Type, such as one from Gson's TypeToken, so Gson knows
     * the element type of the list.
     */
    public static <T, type> List<T> fromJsonList(Type type, String value) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.<List<T>>fromJson(value, type);
    }
}
