package com.pelreria.study.utils;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (manifest android:name); hands out the application context to code that
 * has none of its own.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs, then set once per process; getContext returns null when called
        // before that.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
