package com.ql.prizeclaw.commen.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Amounts for display: at most two decimals, trailing zeros dropped (12.50 shows as 12.5, 3.00 as
 * 3).
 */
public class NumberUtil {

    public static String formatNumber(double number) {
        return new DecimalFormat("0.##").format(BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * The number in the text; the text itself when it is no number.
     */
    public static String formatNumber(String number) {
        try {
            return formatNumber(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    public static String format(double number) {
        return formatNumber(number);
    }

    public static String formatPrice(double number) {
        return formatNumber(number);
    }

    public static String formatAmount(double number) {
        return formatNumber(number);
    }

    /**
     * Always two decimals: 3 shows as 3.00.
     */
    public static String formatDecimal(double number) {
        return new DecimalFormat("0.00").format(BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * a / b with at most two decimals; "0" when b is 0.
     */
    public static String divide(int a, int b) {
        if (b == 0) {
            return "0";
        }
        return formatNumber(BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue());
    }
}
