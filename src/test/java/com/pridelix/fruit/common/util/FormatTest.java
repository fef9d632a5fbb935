package com.pridelix.fruit.common.util;

import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.util.time.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Money, dates and texts as the list rows and order screens show them. */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void moneyHasYuanSignAndTwoDecimals() {
        // MyOrderAdapter / OrderDetailAdapter / CourseDetailAdapter prices.
        assertEquals("￥12.50", MyUtils.formatMoney(12.5));
        assertEquals("￥0.50", MyUtils.formatMoney(0.5));
        assertEquals("￥0.00", MyUtils.formatMoney(0));
        assertEquals("￥199.00", MyUtils.formatMoney(199));
        assertEquals("￥0.13", MyUtils.formatMoney(0.125));
        assertEquals("￥1.01", MyUtils.formatMoney(1.005));
    }

    @Test
    public void rowDatesShowTheDay() {
        // crtTm / rcdDt of comment, news, course and activity rows.
        assertEquals("2019-05-01", TimeUtils.getStringTime("2019-05-01 12:30:00"));
        assertEquals("2024-02-09", TimeUtils.getStringTime("2024-02-09"));
        assertEquals("昨天", TimeUtils.getStringTime("昨天"));
        assertEquals("", TimeUtils.getStringTime(null));
    }

    @Test
    public void emptyAndDisplayTexts() {
        // Chat, exam and sign-in checks: blank counts as empty.
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty(" a "));
        // CourseDetailAdapter shows value + "": a missing value shows nothing, not "null".
        assertEquals("", StringUtils.toString(null + ""));
        assertEquals("林店长", StringUtils.toString("林店长"));
    }
}
