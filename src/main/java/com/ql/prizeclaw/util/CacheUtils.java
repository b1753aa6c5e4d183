package com.ql.prizeclaw.util;

import android.content.Context;

import com.ql.prizeclaw.app.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * The old line's cache: the app cache directory and its size.
 */
public class CacheUtils {

    private CacheUtils() {
    }

    /**
     * A directory of that name under the app's external files (internal files when there is
     * none), created when missing; the path ends with a separator.
     */
    public static String getDir(String name) {
        Context context = BaseApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    /**
     * Deletes the file, or the directory with its content; true when it is gone.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
