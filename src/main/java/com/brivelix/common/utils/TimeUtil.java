/*
 * Formats epoch milliseconds as year-month-day hour:minute in the device's default time zone.
 */
package com.brivelix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * A null millis throws NullPointerException when it is unboxed.
     */
    public static String formatTime(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
