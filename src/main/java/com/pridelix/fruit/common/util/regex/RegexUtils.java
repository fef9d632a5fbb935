package com.pridelix.fruit.common.util.regex;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexUtils {

    /** Mainland mobile number: 11 digits, "1" then a second digit from 3 to 9. */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    private static final Pattern MOBILE = Pattern.compile(REGEX_MOBILE);

    /**
     * Whether phone is a mainland mobile number, e.g. 13812345678. null, spaces, a leading +86
     * or any other length fail.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Same rule as {@link #isChinaPhoneLegal(String)}.
     */
    public static boolean checkMobile(String phone) {
        return isChinaPhoneLegal(phone);
    }
}
