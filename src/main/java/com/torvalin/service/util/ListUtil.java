/*
 * Null-tolerant emptiness check for lists.
 */
package com.torvalin.service.util;

import java.util.List;

public class ListUtil {

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
