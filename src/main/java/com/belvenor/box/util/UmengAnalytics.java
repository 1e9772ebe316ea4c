package com.belvenor.box.util;

/**
 * Stand-in for an analytics service's page tracking: it sends nothing.
 */
public class UmengAnalytics {

    public static void startPage(String page) {
    }

    public static void endPage(String page) {
    }
}
