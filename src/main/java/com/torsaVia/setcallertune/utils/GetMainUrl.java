package com.torsaVia.setcallertune.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torsaVia.setcallertune.R;

/**
 * The base URL of the app-list server: the one saved in the default SharedPreferences under the
 * given key, else the main_url string resource.
 */
public class GetMainUrl {

    public static final String KEY_SAVE_MAIN_URL = "main_url";

    public static String getMainUrlString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, context.getString(R.string.main_url));
    }
}
