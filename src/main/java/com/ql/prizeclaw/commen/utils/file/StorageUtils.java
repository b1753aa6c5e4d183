package com.ql.prizeclaw.commen.utils.file;

/**
 * The same storage helper as com.ql.prizeclaw.commen.utils.StorageUtils, under the package some
 * callers import; all methods are inherited from there.
 */
public class StorageUtils extends com.ql.prizeclaw.commen.utils.StorageUtils {

    /**
     * Same as clearCache.
     */
    public static void clearAppCache(android.content.Context context) {
        clearCache(context);
    }
}
