package com.pridelix.fruit.common.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on doubles through BigDecimal, so results do not carry binary noise.
 */
public class Arith {

    /** Digits kept after the point by {@link #div(double, double)}. */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * v1 / v2 rounded half-up to 10 decimal places: div(3, 10) is 0.3. A zero divisor throws
     * ArithmeticException.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v rounded half-up (away from zero on a tie) to scale decimal places: round(45.6, 0) is 46.0,
     * round(12.5, 0) is 13.0, round(45.678, 2) is 45.68. The decimal text of v is rounded, so
     * round(2.675, 2) is 2.68. A negative scale throws IllegalArgumentException.
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
