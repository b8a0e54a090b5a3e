package com.misabex.blindLibrary.app.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for code that has no other one at hand
 * (services, download tasks) through App.getContext().
 */
public class BaseApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
