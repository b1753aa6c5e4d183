/*
 * Turns a text into a self-contained Base64 token and back. encrypt draws a fresh IV on each call,
 * so the same text gives a different token each time, and decrypt reads that IV back from the
 * token. Both derive the key through secretKey, so a token opens only with the same key string.
 */
package com.ql.prizeclaw.commen.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts (e.g. the stored session id). The AES-256 key is the SHA-256 of the
 * key string. encrypt answers Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5Padding
 * cipher text; decrypt reverses it with the same key string.
 */
public class EncryptionUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        if (text == null) {
            return null;
        }
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
        // For example, a 5-byte UTF-8 text pads to one 16-byte block, so result is 16 + 16 = 32
        // bytes, and its Base64 is 44 characters.
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String encrypted) throws GeneralSecurityException {
        if (encrypted == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 is rethrown as GeneralSecurityException, so callers handle one
            // exception type.
            throw new GeneralSecurityException("not Base64", e);
        }
        // 16 bytes or fewer hold no cipher text; other wrong lengths fail later in doFinal.
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the length of the key
        // string; a null key string throws NullPointerException.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
