package com.evdedex.infra.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks and formatting for the conversation's date headers.
 */
public class DateUtils {

    public static boolean isToday(long timestamp) {
        return isSameDay(timestamp, Calendar.getInstance());
    }

    public static boolean isYesterday(long timestamp) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(timestamp, yesterday);
    }

    private static boolean isSameDay(long timestamp, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats the timestamp with the given pattern in the LocaleUtils locale; an empty pattern
     * falls back to the locale's date format of the given style (e.g. DateFormat.SHORT).
     */
    public static String getFormattedDate(int dateFormatStyle, long timestamp, String pattern) {
        Locale locale = LocaleUtils.getInstance().locale;
        DateFormat format;
        if (TextUtils.isEmpty(pattern)) {
            format = DateFormat.getDateInstance(dateFormatStyle, locale);
        } else {
            format = new SimpleDateFormat(pattern, locale);
        }
        return format.format(new Date(timestamp));
    }
}
