package com.altebex.chiyuan.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across restarts. App calls init when the program starts.
 */
public class LocalStorage {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static Object get(String key) {
        return preferences.getAll().get(key);
    }
}
