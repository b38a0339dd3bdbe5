/*
 * Stores and reads string values in one private SharedPreferences file named thinklibrary.
 */
package com.quaterel.thinklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存键值对的工具类，所有值都是字符串；没有保存过的键读出 null
 */
public class SharedPreferenceUtil {

    public static final String FILE_NAME = "thinklibrary";

    private SharedPreferences preferences;

    public SharedPreferenceUtil(Context context) {
        // Taking the application context keeps the preferences independent of the caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the values in memory at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
