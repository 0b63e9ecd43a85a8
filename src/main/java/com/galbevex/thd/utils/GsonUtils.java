/*
 * Wraps one shared Gson instance, created when the class loads, for turning objects into JSON and
 * turning JSON text back into objects, lists and string-keyed maps. Most methods return null when
 * the shared instance is null. parseJsonArray instead recreates the instance and never returns
 * null. Parse errors from Gson reach the caller from every method except parseJsonArray, which
 * catches them.
 */
package com.galbevex.thd.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtils() {
    }


    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        if (gson != null) {
            return gson.toJson(object);
        }
        return null;
    }

    public static <T> T  fromJson(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }


    public static <T> List<T> fromJsonList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            // The element class is built into the runtime type, so each item is deserialized as
            // cls rather than as a generic map, which is what a plain List type would give.
            java.lang.reflect.Type type = TypeToken.getParameterized(List.class, cls).getType();
            list = gson.fromJson(gsonString, type);
        }
        return list;
    }

    public static <T> List<T> parseJsonArray(String jsonStr, Class<T> cls) {
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            List<T> beans = new ArrayList<>();
            try {
                // Elements are converted one at a time. If parsing fails or an element doesn't fit
                // cls, the exception is printed and the items added before it are returned. A null
                // or empty string skips parsing and yields an empty list.
                JsonArray jsonArray = new JsonParser().parse(jsonStr).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    beans.add(gson.fromJson(jsonElement, cls));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return beans;
        } else {
            return new ArrayList<>();
        }
    }

    public static <T> List<Map<String, T>> fromJsonToListMap(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            Type type = new TypeToken<List<Map<String, T>>>() {
            }.getType();
            list = gson.fromJson(gsonString, type);
        }
        return list;
    }

    public static <T> Map<String, T> fromJsonToMap(String gsonString) {
        Map<String, T> listMap = null;
        if (gson != null) {
            Type type = new TypeToken<Map<String, T>>() {
            }.getType();
            listMap = gson.fromJson(gsonString, type);
        }
        return listMap;
    }

}
