/*
 * Formats timestamps as locale-dependent strings and labels them as today, yesterday or a weekday.
 * Each format method passes a Chinese pattern and an English pattern to formatDateWithPatterns,
 * which normalises seconds to milliseconds with toMillis and lets AppSettings choose the pattern
 * through getDateFormat. formatRelativeDate combines the relative-day name, the date and
 * optionally the weekday.
 */
package com.renvivik.mobile.utils;

import android.text.TextUtils;

import com.renvivik.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.image.ResourceUtils;
import settings.AppSettings;

public class DateUtils {
    public static String formatTime(long time) {
        return formatDateWithPatterns(time, "HH:mm", "hh:mm a");
    }

    private static String formatDateWithPatterns(long time, String format1, String format2) {
        // 补全毫秒
        long timeMillis = toMillis(time);
        // An empty first pattern falls back to a plain year-month-day layout.
        if (TextUtils.isEmpty(format1)) {
            format1 = "yyyy-MM-dd";
        }
        if (TextUtils.isEmpty(format2)) {
            format1 = "M/dd/yyyy";
        }
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        return getDateFormat(AppSettings.getInstance().isChinese(), format1, format2).format(new Date(timeMillis));
    }

    public static String formatMonthYear(long time) {
        return formatDateWithPatterns(time, "yyyy-MM", "M/yyyy");
    }

    public static String formatDate(long time) {
        return formatDateWithPatterns(time, "yyyy-MM-dd", "M/dd/yyyy");
    }

    public static String formatDateMinute(long time) {
        return formatDateWithPatterns(time, "yyyy-MM-dd HH:mm", "M/dd/yyyy hh:mm a");
    }

    public static String formatDateTimeSeconds(long time) {
        return formatDateWithPatterns(time, "yyyy-MM-dd HH:mm:ss", "M/dd/yyyy hh:mm:ss a");
    }

    public static String formatRelativeDate(long date, boolean isShowWeek) {
        if (!isShowWeek) {
            String dayName = getRelativeDayName(date);
            String dateStr = formatDate(date);
            // The relative-day prefix and its space are added only when non-empty, so a day before
            // yesterday yields just the formatted date.
            return (TextUtils.isEmpty(dayName) ? "" : (dayName + " ")) + dateStr;
        } else {
            String dayName = getRelativeDayName(date);
            String dateStr = formatDate(date);
            String weekday = getWeekdayName(date);
            // The weekday follows the date after a space, giving prefix, date and weekday in that
            // order.
            return (TextUtils.isEmpty(dayName) ? "" : (dayName + " ")) + dateStr + (TextUtils.isEmpty(dateStr) ? "" : " ") + weekday;
        }
    }

    public static SimpleDateFormat getDateFormat(boolean isChinese, String chineseFormat, String defaultFormat) {
        // Chinese settings use the first pattern with Locale.CHINA; otherwise the second pattern
        // with Locale.ENGLISH, so AM/PM markers come out in English.
        if (!isChinese) {
            return new SimpleDateFormat(defaultFormat, Locale.ENGLISH);
        } else {
            return new SimpleDateFormat(chineseFormat, Locale.CHINA);
        }
    }

    public static String getRelativeDayName(long timeInMillis) {
        // Day indices come from integer division of offset-shifted milliseconds by 86,400,000;
        // getRawOffset ignores daylight saving, the input is not passed through toMillis, and any
        // day other than today or yesterday, including future days, returns "".
        final int offset = Calendar.getInstance().getTimeZone().getRawOffset();
        long today = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long target = (timeInMillis + offset) / (1000 * 60 * 60 * 24);
        long day = target - today;

        if (day == 0) {
            return ResourceUtils.getString(R.string.today);
        } else if (day == -1) {
            return ResourceUtils.getString(R.string.yesterday);
        } else {
            return "";
        }
    }

    public static String getWeekdayName(long timeInMillis) {
        // 获取星期文本
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeInMillis);

        // The default branch covers Saturday, since the other six DAY_OF_WEEK values all have
        // cases.
        switch (calendar1.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return ResourceUtils.getString(R.string.sunday);
            case Calendar.MONDAY:
                return ResourceUtils.getString(R.string.monday);
            case Calendar.TUESDAY:
                return ResourceUtils.getString(R.string.tuesday);
            case Calendar.WEDNESDAY:
                return ResourceUtils.getString(R.string.wednesday);
            case Calendar.THURSDAY:
                return ResourceUtils.getString(R.string.thursday);
            case Calendar.FRIDAY:
                return ResourceUtils.getString(R.string.friday);
            default:
                return ResourceUtils.getString(R.string.saturday);
        }
    }

    public static boolean isSameDay(long ts) {
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Today's fields must be read before setTimeInMillis overwrites the same Calendar; ts must
        // already be in milliseconds and is compared in the default time zone.
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);

        // 获取特定日期
        calendar.setTimeInMillis(ts);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DATE);

        // 比较年月日是否相同
        return (year1 == year2 && month1 == month2 && day1 == day2);
    }

    // 补全毫秒的时间戳(兼容10位秒级时间戳)
    public static long toMillis(long timestamp) {
        // Anything up to 9,999,999,999 is treated as seconds, so 1234567890 becomes 1234567890000,
        // while a 13-digit millisecond value passes unchanged.
        return timestamp <= 9_999_999_999L ? timestamp * 1000 : timestamp;
    }
}
