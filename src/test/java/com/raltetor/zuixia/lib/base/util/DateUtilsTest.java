/*
 * Tests the day, week and month bounds that DateUtils gives, and the texts it reads and writes.
 * The bound checks use the current clock and default time zone, so they hold on any day: each
 * range must contain now, start at midnight and end one millisecond before a midnight. The format
 * checks use a fixed local time, and for the current-time texts they check only the shape by
 * regex.
 */
package com.raltetor.zuixia.lib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The date popup's ranges and the texts the list filters and the visit task send.
 */
public class DateUtilsTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static Calendar at(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Passes when now lies inside [begin, end], begin is at 00:00 with zero milliseconds, and end
     * is the last millisecond before a midnight.
     */
    private static void assertAround(Date begin, Date end, long now) {
        assertTrue(begin.getTime() <= now && now <= end.getTime());
        // Summing the fields works because none of them can be negative, so a sum of 0 means hour,
        // minute and millisecond are all 0.
        assertEquals(0, at(begin).get(Calendar.HOUR_OF_DAY) + at(begin).get(Calendar.MINUTE) + at(begin).get(Calendar.MILLISECOND));
        // Adding 1 ms to an end of 23:59:59.999 rolls over into hour 0 of the next day.
        assertEquals(0, at(new Date(end.getTime() + 1)).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void boundsRunFromTheStartOfTheirFirstDayToTheEndOfTheirLast() {
        long now = System.currentTimeMillis();
        assertAround(DateUtils.getTodayBegin(), DateUtils.getTodayEnd(), now);
        assertAround(DateUtils.getBeginDayOfWeek(), DateUtils.getEndDayOfWeek(), now);
        assertAround(DateUtils.getBeginDayOfMonth(), DateUtils.getEndDayOfMonth(), now);
        assertEquals(DateUtils.getTodayBegin().getTime() - 1, DateUtils.getEndOfYesterday().getTime());
        assertEquals(DateUtils.getTodayBegin().getTime() - DAY, DateUtils.getBeginOfYesterday().getTime());
        // Weeks run from Monday to Sunday.
        assertEquals(Calendar.MONDAY, at(DateUtils.getBeginDayOfWeek()).get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SUNDAY, at(DateUtils.getEndDayOfWeek()).get(Calendar.DAY_OF_WEEK));
        assertEquals(1, at(DateUtils.getBeginDayOfMonth()).get(Calendar.DAY_OF_MONTH));
        // The end of the month plus 1 ms must land on day 1, for example 2024-02-29 23:59:59.999
        // becomes 2024-03-01 00:00.
        assertEquals(1, at(new Date(DateUtils.getEndDayOfMonth().getTime() + 1)).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void formatsServerTextsAndLeavesOutAnOpenBound() {
        // A timestamp of 0 gives null rather than the epoch date.
        assertNull(DateUtils.parseStampTimeToDateYmdHms(0));
        long time = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 30, 7).getTimeInMillis();
        // The output pads every field to two digits and uses the 24-hour clock.
        assertEquals("2024-03-05 09:30:07", DateUtils.parseStampTimeToDateYmdHms(time));
        assertEquals("09:30", DateUtils.getHmFromYmdHm("2024-03-05 09:30"));
        // Seconds are added as :00.
        assertEquals("2024-03-05 09:30:00", DateUtils.parseYmdHmToYmdHms("2024-03-05 09:30"));
        assertTrue(DateUtils.getCurrentDataYmdHms().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(DateUtils.getCurrentDateYmdHm().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}
