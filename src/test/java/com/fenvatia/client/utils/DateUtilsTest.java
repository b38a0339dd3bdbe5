package com.fenvatia.client.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void secToTimeShowsMinutesAndSeconds() {
        assertEquals("00:00", DateUtils.secToTime(0));
        assertEquals("01:05", DateUtils.secToTime(65));
        assertEquals("120:00", DateUtils.secToTime(7200));
    }

    @Test
    public void stampsShowAsDateTimeOrDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2020, Calendar.MAY, 1, 14, 30, 59);
        long stamp = calendar.getTimeInMillis();
        assertEquals("2020-05-01 14:30", DateUtils.stampToDate(stamp));
        assertEquals("2020.05.01", DateUtils.staToDate(stamp));
    }
}
