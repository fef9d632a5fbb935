package com.pridelix.fruit.common.util;

import com.pridelix.fruit.common.util.math.Arith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Rounding of the study progress labels and the exact division of the progress reports. */
@RunWith(RobolectricTestRunner.class)
public class ArithTest {

    @Test
    public void progressRoundsHalfUp() {
        // CourseDetailAdapter: 0.456 as a percent shows 46; ExperListAdapter: 12.6 shows 13.
        assertEquals(46, (int) Arith.round(0.456 * 100, 0));
        assertEquals(13, (int) Arith.round(12.6, 0));
        assertEquals(13, (int) Arith.round(12.5, 0));
        assertEquals(12, (int) Arith.round(12.4, 0));
        // CourseAdaper: "0.75" shows 75; 0.57 * 100 is 56.99999999999999 in binary and still shows 57.
        assertEquals(75, (int) Arith.round(Double.valueOf("0.75") * 100, 0));
        assertEquals(57, (int) Arith.round(Double.valueOf("0.57") * 100, 0));
        // ComCourseAdapter keeps two decimals, then the int cast drops them: 45.6 shows 45.
        assertEquals(45.6, Arith.round(0.456 * 100, 2), 0);
        assertEquals(2.68, Arith.round(2.675, 2), 0);
        assertEquals(0.0, Arith.round(0.004 * 100, 0), 0);
    }

    @Test
    public void divisionWithoutBinaryNoise() {
        // VideoCourseActivity: 3 of 10 lessons is 0.3; CustomVideoPlayer: progress 45 is 0.45.
        assertEquals(0.3, Arith.div(3, 10), 0);
        assertEquals(0.45, Arith.div(45, 100.0), 0);
        assertEquals(0.3333333333, Arith.div(1, 3), 0);
        assertEquals(1.0, Arith.div(7, 7), 0);
    }
}
