package com.belvenor.box.util;

/**
 * Stand-in for an analytics service: it sends nothing.
 */
public class StatisticsInit {

    public static void init() {
    }

    public static void flush() {
    }

    public static void setUserId(String id) {
    }

    public static void removeUserId(String id) {
    }
}
