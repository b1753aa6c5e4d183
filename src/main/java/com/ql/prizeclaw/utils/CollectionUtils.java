/*
 * True for a null list as well as for one with no elements.
 */
package com.ql.prizeclaw.utils;

import java.util.List;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
