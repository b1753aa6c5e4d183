package com.ql.prizeclaw.commen.utils;

import java.util.Collection;

public class ListUtils {

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
