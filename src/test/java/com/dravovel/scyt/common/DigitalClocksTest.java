/*
 * Checks DigitalClocks.isInRemindTime against its static begin and end strings, using millisecond
 * times parsed from one date format.
 */
package com.dravovel.scyt.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The pop-up activity of the start-page settings shows only between its begin and end times.
 */
public class DigitalClocksTest {

    @Test
    public void remindsOnlyInsideThePeriod() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        DigitalClocks.strDateBegin = "2015-01-01 08:00:00";
        // The end is a bare date with no time; one second into the next day falls outside the
        // period.
        DigitalClocks.strDateEnd = "2015-01-31";
        assertTrue(DigitalClocks.isInRemindTime(f.parse("2015-01-15 12:00:00").getTime()));
        assertFalse(DigitalClocks.isInRemindTime(f.parse("2015-01-01 07:59:59").getTime()));
        assertFalse(DigitalClocks.isInRemindTime(f.parse("2015-02-01 00:00:01").getTime()));
        DigitalClocks.strDateEnd = "";
        // An empty or unparsable end string gives false rather than throwing, even for a time
        // inside the period.
        assertFalse(DigitalClocks.isInRemindTime(f.parse("2015-01-15 12:00:00").getTime()));
        DigitalClocks.strDateEnd = "next week";
        assertFalse(DigitalClocks.isInRemindTime(f.parse("2015-01-15 12:00:00").getTime()));
    }
}
