/*
 * Checks that the app's three phone checks accept eleven-digit mainland mobile numbers and refuse
 * every other case below.
 */
package com.pridelix.fruit.common.util;

import com.pridelix.fruit.common.util.regex.RegexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone check of registration, code sign-in, password reset, third-party binding and address. */
@RunWith(RobolectricTestRunner.class)
public class RegexUtilsTest {

    @Test
    public void mainlandMobileNumbersOnly() {
        assertTrue(RegexUtils.isChinaPhoneLegal("13800000001"));
        assertTrue(RegexUtils.isChinaPhoneLegal("19912345678"));
        assertTrue(RegexUtils.checkMobile("15012345678"));
        assertTrue(MyUtils.isMobileNO("17712345678"));

        // A 12 prefix fails, although 13, 15, 17 and 19 pass.
        assertFalse(RegexUtils.isChinaPhoneLegal("12812345678"));
        assertFalse(RegexUtils.isChinaPhoneLegal("23800000001"));
        // Wrong length, a +86 prefix, spaces and a letter all fail, so callers must pass the bare
        // digits.
        assertFalse(RegexUtils.isChinaPhoneLegal("1380000000"));
        assertFalse(RegexUtils.isChinaPhoneLegal("138000000011"));
        assertFalse(RegexUtils.isChinaPhoneLegal("+8613800000001"));
        assertFalse(RegexUtils.isChinaPhoneLegal("138 0000 0001"));
        assertFalse(RegexUtils.isChinaPhoneLegal("1380000000a"));
        assertFalse(RegexUtils.isChinaPhoneLegal(""));
        // null gives false instead of throwing, and a login name that is not a number fails too.
        assertFalse(RegexUtils.checkMobile(null));
        assertFalse(MyUtils.isMobileNO("gxguoye"));
    }
}
