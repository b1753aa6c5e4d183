/*
 * Turns inline markup tags in text into plain characters for display.
 */
package com.ql.prizeclaw.util;

public class TextReplaceUtil {

    public static String replaceBrWithNewline(String str) {
        return str.replaceAll("<br/>", "\n");
    }

    public static String replaceSpaceTag(String str) {
        // U+3000 is the full-width ideographic space; the tab tag becomes two of them.
        return str.replaceAll("<space/>", "\u3000");
    }

    public static String replaceTabTag(String str) {
        return str.replaceAll("<tab/>", "\u3000\u3000");
    }
}
