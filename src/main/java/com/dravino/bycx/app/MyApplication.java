/*
 * Keeps the single Application object for static access by utility classes, and starts location
 * updates once per process before any screen is created.
 */
package com.dravino.bycx.app;

import android.app.Application;

import com.dravino.bycx.utils.LocationUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocationUtils.startLocation(this);
    }
}
