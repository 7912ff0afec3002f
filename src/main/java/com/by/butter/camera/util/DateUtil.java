/*
 * Converts between epoch seconds, server time strings in GMT+08 and device-local display strings,
 * and turns past times into relative labels. Server strings go through parse() with the GMT+08
 * formatter, toLocalTime() rewrites them as device-zone wall-clock text, and timeAgo() and
 * formatButterTime() re-read that text with the default-zone DATE_TIME_FORMAT.
 */
package com.by.butter.camera.util;

import android.content.Context;
import android.text.TextUtils;

import com.by.butter.camera.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Uses the device's default zone and locale, which is why server strings are passed through
     * toLocalTime() before this parses them.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Input is epoch seconds, scaled by 1000 to milliseconds; null gives null.
     */
    public static String formatDate(Long seconds) {
        if (seconds == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(seconds * 1000));
    }

    public static String now() {
        return format2(new Date());
    }

    public static String format2(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String timeAgo(String utcDateString, Context context) {
        if (TextUtils.isEmpty(utcDateString)) {
            return "";
        }
        try {
            utcDateString = toLocalTime(utcDateString);
            Date utcDate;
            Date date = new Date();
            // Formatting now and parsing it back drops milliseconds, so both instants are whole
            // seconds read in the same zone.
            String now = DATE_TIME_FORMAT.format(date);
            // Unparseable input makes toLocalTime return an empty string, which throws
            // ParseException here and ends in the empty result.
            utcDate = DATE_TIME_FORMAT.parse(utcDateString);
            date = DATE_TIME_FORMAT.parse(now);

            long delta = (date.getTime() - utcDate.getTime()) / 1000;

            // Checked from the largest unit down with integer division: 90000 s gives 0 years and
            // 1 day, so the days label wins; 5400 s gives 0 days and 1 hour. A future time gives a
            // negative delta, every quotient is at most 0, and the result is just now.
            final long years = delta / (3600 * 24 * 365);

            if (years > 0) {
                return context.getString(R.string.date_util_years_ago, years);
            }
            final long days = delta / (3600 * 24);
            if (days > 0) {
                return context.getString(R.string.date_util_days_ago, days);
            }

            final long hours = delta / 3600;

            if (hours > 0) {
                return context.getString(R.string.date_util_hours_ago, hours);
            }

            final long minutes = delta / 60;
            if (minutes > 0) {
                return context.getString(R.string.date_util_minutes_ago,minutes);
            }
            return context.getString(R.string.date_util_just_now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String timeAgoFromSeconds(long seconds, Context context) {
        // Formatting in GMT+08 lets timeAgo's conversion back to local time recover the same
        // instant.
        return timeAgo(serverTimeFormat().format(new Date(seconds * 1000)), context);
    }

    public static String formatButterTime(String time, Context context) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        //按一天中的小时取对应的时间段文字
        final String[] butterTimeUnit = context.getResources().getStringArray(R.array.butter_time);
        String timeDisplay = "";
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.date_util_butter_time_format));
            final Calendar cal = Calendar.getInstance();
            cal.setTime(DATE_TIME_FORMAT.parse(toLocalTime(time)));

            timeDisplay += sdf.format(cal.getTime());
            // The hour of day indexes the butter_time array, so it needs 24 entries; 14:30 local
            // appends entry 14. A shorter array or a parse failure is caught and gives an empty
            // string.
            timeDisplay += butterTimeUnit[cal.get(Calendar.HOUR_OF_DAY)];
            return timeDisplay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The server's times: date and time in GMT+08, as parse reads them. */
    private static SimpleDateFormat serverTimeFormat() {
        // A new instance on each call, so callers share no formatter state.
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        timeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return timeFormatter;
    }

    /**
     * Returns null for empty input or text that does not match the pattern, logging the
     * ParseException.
     */
    public static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        final SimpleDateFormat timeFormatter = serverTimeFormat();
        Date timeAt = null;
        try {
            timeAt = timeFormatter.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return timeAt;
    }

    /**
     * Same instant as device-zone text: 12:00:00 in GMT+08 becomes 04:00:00 on a device set to
     * UTC. Empty or unparseable input gives an empty string, not null.
     */
    public static String toLocalTime(String time) {
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();
        timeFormatter.setTimeZone(calendar.getTimeZone());
        final Date date = parse(time);
        return date != null ? timeFormatter.format(date) : "";
    }

    public static String formatDateTime(Long seconds) {
        if (seconds == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(seconds * 1000));
    }

    /**
     * Multiplies by 1000, so the argument is read as seconds; null throws NullPointerException on
     * unboxing.
     */
    public static Date toDate(Long timeinmills) {
        return new Date(timeinmills * 1000);
    }
}
