/*
 * Singleton that reads strings from the shared preferences file through the Application object, so
 * MyApplication must have been created first.
 */
package com.dravino.bycx.utils;

import com.dravino.bycx.app.MyApplication;

/**
 * Values the app keeps between screens, read by key ("" when unset).
 */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getIn() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PreferenceUtils.getString(MyApplication.getInstance(), key, "");
    }
}
