package com.pridelix.fruit.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gap the list adapters compare with 604800 s (one week) for the "new" badge. */
@RunWith(RobolectricTestRunner.class)
public class TimeGapTest {

    private static final long WEEK = 7 * 24 * 60 * 60;

    @Test
    public void wholeDaysInSecondsNewForUnderAWeek() {
        assertEquals(0, TimeGap.timeDifference7("2024-03-01", "2024-03-01"));
        assertEquals(6 * 86400, TimeGap.timeDifference7("2019-05-01", "2019-05-07"));
        assertTrue(TimeGap.timeDifference7("2019-05-01", "2019-05-07") < WEEK);
        assertEquals(WEEK, TimeGap.timeDifference7("2019-05-01", "2019-05-08"));
        // Across a month end, a year end and a leap day.
        assertEquals(WEEK, TimeGap.timeDifference7("2024-02-26", "2024-03-04"));
        assertEquals(3 * 86400, TimeGap.timeDifference7("2023-12-30", "2024-01-02"));
        // A date that is no date is never new.
        assertEquals(Long.MAX_VALUE, TimeGap.timeDifference7("2019-13-45", "2019-05-08"));
        assertEquals(Long.MAX_VALUE, TimeGap.timeDifference7("abc", "2019-05-08"));
    }
}
