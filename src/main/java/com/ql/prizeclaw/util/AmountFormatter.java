package com.ql.prizeclaw.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Cash amounts of the old line: two decimals, rounded down ("1.50").
 */
public class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
