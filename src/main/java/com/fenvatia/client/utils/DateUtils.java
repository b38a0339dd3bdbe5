package com.fenvatia.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具类
 */
public class DateUtils {

    /**
     * Seconds as mm:ss, e.g. 65 gives "01:05"; minutes are not wrapped into hours.
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int minute = time / 60;
        int second = time % 60;
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Millisecond stamp as date and time (order lists), e.g. "2020-05-01 14:30".
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /**
     * Millisecond stamp as a date only (wallet flows, red-envelope activities), e.g. "2020.05.01".
     */
    public static String staToDate(long stamp) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(stamp));
    }
}
