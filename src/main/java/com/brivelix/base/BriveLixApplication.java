/*
 * Keeps the application context in a static field from app start, so code without a context can
 * reach it.
 */
package com.brivelix.base;

import android.app.Application;
import android.content.Context;

public class BriveLixApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
