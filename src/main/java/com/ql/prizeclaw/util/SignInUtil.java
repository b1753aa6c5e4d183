/*
 * Turns a sign-in day held as a string into its display label.
 */
package com.ql.prizeclaw.util;

/**
 * Describe:签到处理类
 */
public class SignInUtil {

    /**
     * Only the exact strings "1" to "10" map to "第N天", e.g. "3" gives "第3天"; "0", "11" or " 3"
     * give "*", and null throws because equals is called on day.
     */
    public static String formatSignDay(String day) {
        if (day.equals("1")) {
            return "第1天";
        } else if (day.equals("2")) {
            return "第2天";
        } else if (day.equals("3")) {
            return "第3天";
        } else if (day.equals("4")) {
            return "第4天";
        } else if (day.equals("5")) {
            return "第5天";
        } else if (day.equals("6")) {
            return "第6天";
        } else if (day.equals("7")) {
            return "第7天";
        } else if (day.equals("8")) {
            return "第8天";
        } else if (day.equals("9")) {
            return "第9天";
        } else if (day.equals("10")) {
            return "第10天";
        } else {
            return "*";
        }
    }

}
