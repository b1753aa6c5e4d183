package com.ql.prizeclaw.commen.utils.security;

import java.security.MessageDigest;

/**
 * MD5 digest of a string, as 32 lower-case hex digits (the share presenter names cached files by it).
 */
public class MD5 {

    public static String encode(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
