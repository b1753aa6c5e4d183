/*
 * Splits a count of seconds into hour, minute and second strings with at least two digits each.
 * For example, 3725 seconds gives 62 minutes, hence ["01","02","05"].
 */
package com.ql.prizeclaw.playmodule.util;

import java.util.ArrayList;
import java.util.List;

public class CutDwonUtil {
    public static List<String> splitDuration(long second) {
        List<String> retTime = new ArrayList<>();
        long minutes = second / 60;     // 分钟
        // Hours are taken modulo 60, so the display wraps: 216000 seconds is 60 hours, which shows
        // as "00".
        long hourC = (minutes / 60) % 60;// 小时
        long minC = minutes % 60;// 60进制的分
        long secondC = second % 60;// 秒
        String hourT;
        if (hourC < 10) {
            hourT = "0" + hourC;
            // Negative input gives negative parts, which are shown as "00". For example, -5
            // seconds yields ["00","00","00"].
            if (hourC < 0) {
                hourT = "00";
            }
        } else {
            hourT = hourC + "";
        }

        String minT;
        if (minC < 10) {
            minT = "0" + minC;
            if (minC < 0) {
                minT = "00";
            }
        } else {
            minT = minC + "";
        }

        String secondT;
        if (secondC < 10) {
            secondT = "0" + secondC;
            if (secondC < 0) {
                secondT = "00";
            }
        } else {
            secondT = secondC + "";
        }
        retTime.add(hourT);
        retTime.add(minT);
        retTime.add(secondT);
        return retTime;
    }
}
