package com.ql.prizeclaw.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the old line: server times are unix seconds (as text); countdowns are millis.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * A server time (unix seconds as text) in the pattern; "" for no time.
     */
    public static String formatTime(String seconds, String pattern) {
        return formatDate(seconds, pattern);
    }

    /**
     * A span of millis in the pattern (a countdown: "HH:mm:ss").
     */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static String formatDate(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long secs;
        try {
            secs = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(secs * 1000L));
    }

    /**
     * Whole days from now until the expiry (unix seconds), at least 0.
     */
    public static int getRemainingDays(long expireSeconds) {
        long left = expireSeconds * 1000L - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / (24L * 60 * 60 * 1000));
    }

    /**
     * Millis until the next midnight.
     */
    public static long getCountdownMillis() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis() - System.currentTimeMillis();
    }

    public static long getRemainingMillis() {
        return getCountdownMillis();
    }
}
