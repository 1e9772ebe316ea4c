package com.belvenor.box.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Epoch milliseconds as a Chinese date, e.g. "2019年05月10日".
     */
    public static String formatChineseDateMillis(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The date part "yyyy-MM-dd" of a server time such as "2024-03-01 10:00:00"; text that does not
     * parse is returned unchanged.
     */
    public static String formatDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Turns a server time "yyyy-MM-dd HH:mm:ss" into "刚刚", "N分钟前", "N小时前" or "N天前"; from 30
     * days on it gives the date part "yyyy-MM-dd". Text that does not parse is returned unchanged.
     */
    public static String formatTimeAgo(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
