/*
 * Each part comes from division and remainder: 90061 seconds gives day 1, hour 1, min 1 and s 1.
 * getFormatDateTime prints epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time
 * zone.
 */
package com.example.kang_base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits a duration in seconds into days, hours, minutes and seconds.
 */
public class DateUtil {
    public static long day(long secs) {
        return secs / 86400;
    }

    public static long hour(long secs) {
        return secs % 86400 / 3600;
    }

    public static long min(long secs) {
        return secs % 3600 / 60;
    }

    public static long s(long secs) {
        return secs % 60;
    }

    public static String getFormatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
