/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each key gets its kind
 * as a prefix (String-, Int-, Boolean-, Object-, List-), so one name can be stored under different
 * types without clashing. Objects and lists are stored as JSON through one Gson instance and read
 * back with a class or a Type. The handle comes from init or, failing that, lazily from the App
 * instance, and every write uses apply except clear. Search history is a string list built on the
 * list methods.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevex.thd.base.App;
import com.galbevex.thd.config.AppConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpUtils {
    /**
     * Null until init or the first getSp call.
     */
    private static SharedPreferences sp;
    private static final Gson gson;
    public static final String SP_NAME = "ppyl_sp";

    static {
        gson = new Gson();
    }

    public static void init(Context mContext) {
        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSp() {
        if (sp == null) {
            sp = App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    //-------------------------- String start -------------------------------//

    public static void putString(String key, String value) {
        getSp().edit().putString("String-" + key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString("String-" + key, defValue);
    }

    //-------------------------- String end -------------------------------//

    //-------------------------- Int start-------------------------------//
    public static void putInt(String key, int value) {
        getSp().edit().putInt("Int-" + key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0 here.
        return getSp().getInt("Int-" + key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt("Int-" + key, defValue);
    }

    //-------------------------- Int end-------------------------------//
    //-------------------------- Boolean start-------------------------------//


    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean("Boolean-" + key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean("Boolean-" + key, false);
    }

    //-------------------------- Boolean end-------------------------------//
    //-------------------------- Object start-------------------------------//

    public static void putObject(String key, Object value) {
        getSp().edit().putString("Object-" + key, gson.toJson(value)).apply();
    }

    public static <T> T getObject(String key, Class<T> cls) {
        String objString = getSp().getString("Object-" + key, null);
        // A missing key gives null. The empty string left by removeObject is also turned into null
        // by Gson.
        return (objString != null ? gson.fromJson(objString, cls) : null);
    }

    //-------------------------- Object end-------------------------------//
    //-------------------------- List start-------------------------------//
    public static <T> void putList(String key, List<T> value) {
        // Null or empty lists are not written, so saving an empty list leaves the old one in
        // place; removeList is what clears it.
        if (value == null || value.size() <= 0) {
            return;
        }
        String listString = gson.toJson(value);
        getSp().edit().putString("List-" + key, listString).apply();
    }

    public static <T> List<T> getList(String key, Type type) {
        String listString = getSp().getString("List-" + key, "");
        // An absent or removed list reads as an empty string, which Gson turns into null, so an
        // empty ArrayList comes back instead.
        List<T> arrList = gson.fromJson(listString, type);
        return (arrList != null ? arrList : new ArrayList<>());
    }

    public static void removeObject(String key) {
        getSp().edit().putString("Object-" + key, "").apply();
    }

    public static void removeList(String key) {
        getSp().edit().putString("List-" + key, "").apply();
    }

    //-------------------------- List end-------------------------------//
    //-------------------------- Other start-------------------------------//
    public static void clear() {
        // commit writes synchronously and removes every entry in the file, including keys without
        // a prefix.
        getSp().edit().clear().commit();
    }

    /**
     * 搜索历史保存方法
     */
    public static void saveSearchHistory(String item) {
        // Empty or null terms are ignored.
        if (!TextUtils.isEmpty(item)) {
            // The newest term goes first and its earlier copy is removed, so no term appears
            // twice. With 20 stored and a new term, the list reaches 21 and index 20 is removed,
            // keeping 20.
            List<String> temp = getList(AppConstants.SEARCH_HISTORY_KEY, new TypeToken<List<String>>() {
            }.getType());
            if (temp.contains(item)) {
                temp.remove(item);
            }
            temp.add(0, item);
            for (int i = 0; i < temp.size(); i++) {
                if (i > 19) {
                    temp.remove(i);
                }
            }
            putList(AppConstants.SEARCH_HISTORY_KEY, temp);
        }
    }

    public static List<String> getSearchHistory() {
        // Returns the terms newest first and never returns null.
        return getList(AppConstants.SEARCH_HISTORY_KEY, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void clearSearchHistory() {
        removeList(AppConstants.SEARCH_HISTORY_KEY);
    }
//-------------------------- Other End-------------------------------//
}
