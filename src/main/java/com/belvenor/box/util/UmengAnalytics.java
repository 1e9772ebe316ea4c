package com.belvenor.box.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for an analytics service's page tracking: it keeps the open pages in memory and sends
 * nothing.
 */
public class UmengAnalytics {

    private static final Set<String> openPages = new HashSet<>();

    public static void startPage(String page) {
        openPages.add(page);
    }

    public static void endPage(String page) {
        openPages.remove(page);
    }
}
