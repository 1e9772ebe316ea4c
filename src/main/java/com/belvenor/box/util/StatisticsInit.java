package com.belvenor.box.util;

/**
 * Stand-in for an analytics service: it keeps what it is given in memory and sends nothing.
 */
public class StatisticsInit {

    private static boolean started;
    private static String userId;

    public static void init() {
        started = true;
    }

    public static void flush() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void removeUserId(String id) {
        userId = null;
    }
}
