package com.pridelix.fruit.common.util;

import com.pridelix.fruit.common.util.regex.RegexUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Small helpers for prices, phone numbers and answer lists.
 */
public class MyUtils {

    /**
     * A price with the yuan sign and two decimals, rounded half-up on the decimal value: 12.5
     * gives "￥12.50", 0.5 gives "￥0.50", 0 gives "￥0.00", 0.125 gives "￥0.13".
     */
    public static String formatMoney(double amount) {
        BigDecimal value = new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP);
        return "￥" + value.toPlainString();
    }

    /**
     * Whether phone is a mainland mobile number (see {@link RegexUtils#isChinaPhoneLegal}).
     */
    public static boolean isMobileNO(String phone) {
        return RegexUtils.isChinaPhoneLegal(phone);
    }

    /**
     * The items joined by commas in list order: [a, b] gives "a,b"; an empty list gives "".
     */
    public static String getDotStringsFromList(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
