/*
 * Static helpers that format timestamps with SimpleDateFormat patterns and compute day boundaries
 * and day differences in the default time zone. Timestamp strings are right-padded with zeros to
 * 13 digits before parsing, so second-based values become milliseconds. A new formatter is made on
 * each call. Failures are caught and become null, the text unKnow, the padded input or zero,
 * depending on the method.
 */
package com.ql.prizeclaw.commen.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String TIME_PATTERN = "HH:mm:ss";

    public static final String MINUTE_PATTERN = "yyyy/MM/dd HH:mm";

    public static final String DOT_DATE_PATTERN = "yyyy.MM.dd";

    /* 一天的毫秒数 */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;


    public static String formatMillis(long timestamp,String s) {
        return formatDate(new Date(timestamp),s);
    }
    /**
     * Returns null when the pattern is invalid, since the exception is swallowed.
     */
    private static String formatDate(Date date, String s) {
        String dateStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(s);
            dateStr = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    public static String formatTimeMillis(long timestamp, String s) {
        // An empty or null pattern falls back to the full date-time pattern; an invalid one yields
        // unKnow.
        if (TextUtils.isEmpty(s)) {
            s = DATE_TIME_PATTERN;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(s);
            return format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
            return "unKnow";
        }
    }

    /**
     * 当前时间戳(毫秒)
     *
     * @return
     */
    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 今天开始时间
     *
     * @return 毫秒
     */
    public static long getTodayStartMillis() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * 今天结束时间
     *
     * @return 毫秒
     */
    public static long getTodayEndMillis() {
        Calendar todayStart = Calendar.getInstance();
        // Hour 24 rolls over under the lenient Calendar: on 15 March this gives the first
        // millisecond of 16 March.
        todayStart.set(Calendar.HOUR_OF_DAY, 24);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * 时间戳后面补0，截取为13位
     *
     * @param timestamp
     * @return 毫秒
     */
    public static String padTimestamp(String timestamp) {
        if (timestamp == null || "".equalsIgnoreCase(timestamp)) {
            return "";
        }
        // Fourteen zeros guarantee 13 characters for any non-empty input; the 10-digit value
        // 1500000000 becomes 1500000000000, and longer inputs are cut to 13.
        String pad = "00000000000000";
        String fullPad = timestamp + pad;
        StringBuffer padBuffer = new StringBuffer(fullPad);
        return padBuffer.substring(0, 13);
    }

    /**
     * 获取当前时间到第二天凌晨的时间戳(毫秒)
     *
     * @return
     */
    public static long getMillisUntilTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // 今天已过的毫秒数
        long second = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + calendar.get(Calendar.MINUTE) * 60 * 1000 + calendar.get(Calendar.SECOND) * 1000;
        return MILLIS_PER_DAY - second;
    }

    /**
     * 格式化时间(毫秒)
     *
     * @param timestamp time
     * @param s         format
     * @return
     */
    public static String formatTimestampString(String timestamp, String s) {
        if (TextUtils.isEmpty(s)) {
            s = DATE_TIME_PATTERN;
        }
        // If the padded text cannot be parsed, the padded string itself is returned.
        String tempTimestamp = padTimestamp(timestamp);
        try {
            long milis = Long.parseLong(tempTimestamp);
            SimpleDateFormat format = new SimpleDateFormat(s);
            return format.format(new Date(milis));
        } catch (Exception e) {
            e.printStackTrace();
            return tempTimestamp;
        }
    }

    /**
     * 获取和今天的相差天数
     * 同一天 => 1
     * 其他 => 相差天数(之前为负数)
     *
     * @return
     */
    public static int getDaysFromToday(long timestamp) {
        // Both values are reduced to yyyy-MM-dd text, so only the calendar day is compared.
        String oldTime = formatTimestampString(String.valueOf(timestamp), DATE_PATTERN);
        String targetTime = formatMillis(getCurrentMillis(), DATE_PATTERN);
        if (oldTime.equals(targetTime)) {
            return 1;
        }
        long days = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
            Date oldDate = format.parse(oldTime);

            Date todayDate = format.parse(targetTime);
            // Both dates are midnights, so the division yields whole days: yesterday gives -1 and
            // two days ahead gives 2.
            days = (oldDate.getTime() - todayDate.getTime()) / MILLIS_PER_DAY;
        } catch (ParseException e) {
            e.printStackTrace();
            return (int) days;
        }
        return (int) days;
    }

}
