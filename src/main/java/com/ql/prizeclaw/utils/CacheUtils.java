package com.ql.prizeclaw.utils;

import java.io.File;

/**
 * Same as util.CacheUtils, under the package the old line's services import.
 */
public class CacheUtils {

    private CacheUtils() {
    }

    public static boolean deleteFile(File file) {
        return com.ql.prizeclaw.util.CacheUtils.deleteFile(file);
    }
}
