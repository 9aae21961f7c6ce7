/*
 * Reads the pixel width of the display an activity's window is on, through one shared instance.
 */
package com.brivelix.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowsUtil {
    private static final WindowsUtil INSTANCE = new WindowsUtil();

    public static WindowsUtil getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills in the empty metrics object that is passed to it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
