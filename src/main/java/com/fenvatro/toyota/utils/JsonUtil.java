package com.fenvatro.toyota.utils;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
    public static <T> String toJson(T object) {
        com.google.a.k gson = new com.google.a.k();
        return gson.b(object);
    }

    public static <T> T fromJson(Class<T> cls, String value) {
        com.google.a.k gson = new com.google.a.k();
        return gson.a(value, cls);
    }

    public static <T, type> List<T> fromJsonList(Type type, String value) {
        com.google.a.k gson = new com.google.a.k();
        return gson.<List<T>>a(value, type);
    }
}
