package com.ql.prizeclaw.utils;

/**
 * Same as util.AmountFormatter, under the package some old-line screens import.
 */
public class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(double amount) {
        return com.ql.prizeclaw.util.AmountFormatter.format(amount);
    }
}
