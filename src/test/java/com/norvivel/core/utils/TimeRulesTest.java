/*
 * Pins two time helpers: StringUtils.timeDiff gives the seconds between timestamps, and
 * DateUtils.daysBetween counts calendar days; each has a fixed answer for a missing value.
 */
package com.norvivel.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The time rules list screens rely on: refresh age in seconds, and "recent" as calendar days. */
public class TimeRulesTest {

    @Test
    public void refreshAgeIsInSecondsAndMissingMeansExpired() {
        String hourAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 3600 * 1000L));
        long age = StringUtils.timeDiff(hourAgo, StringUtils.now());
        // One hour is 3600 s; a second either way allows for the part of a second the format drops
        // and for a tick between the two calls.
        assertTrue(String.valueOf(age), age >= 3599 && age <= 3601);
        assertTrue(StringUtils.timeDiff(null, StringUtils.now()) > 43200);
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        // Two minutes apart across midnight still count as one day.
        assertEquals(1, DateUtils.daysBetween("2024-03-01 23:59", DateUtils.parse("2024-03-02 00:01", "yyyy-MM-dd HH:mm")));
        assertEquals(0, DateUtils.daysBetween(new Date(), new Date()));
        assertEquals(Integer.MAX_VALUE, DateUtils.daysBetween(null, new Date()));
    }
}
