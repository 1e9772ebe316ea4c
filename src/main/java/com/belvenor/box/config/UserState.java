/*
 * Keeps the current user's profile, check-in and coin figures in static fields shared by the whole
 * process. applyUserInfo copies a ResultUserInfo into them, turning numeric counts into strings,
 * and marks the user logged in. reset returns them to logged-out defaults. Some fields are written
 * by only one of the two methods, or by neither.
 */
package com.belvenor.box.config;

import com.belvenor.box.bean.ResultUserInfo;

/**
 * 用户状态管理类
 * 管理用户的登录状态、用户信息等
 */
public class UserState {

    // ==================== 用户基本信息 ====================

    /** 用户id */
    public static String userId = "";

    /** 手机号 */
    public static String mobile = "";

    /** 昵称 */
    public static String nickname = "";

    /** 头像URL */
    public static String iconUrl = "";

    // ==================== 签到相关 ====================

    /** 今日签到状态 */
    public static boolean todayCheckedIn;

    /**
     * applyUserInfo leaves this as it is; only reset writes it, back to false.
     */
    public static boolean signInEnabled = false;

    /** 本周签到次数 */
    public static String weeklyCheckinCount = "";

    // ==================== 金币相关 ====================

    /** 金币数量 */
    public static String coinCount = "";

    /** 每日金币获取上限 */
    public static String dailyCoinLimit = "";

    /** 今日已获取金币数 */
    public static String dailyCoinGet = "";

    // ==================== 物品/平台币相关 ====================

    /** 物品数量 */
    public static String itemCount = "0";

    /** 平台币数量 */
    public static int platformCoinCount;

    /** 每日平台币消耗量 */
    public static int dailyPlatformCoinCost;

    /** 每日平台币上限 */
    public static int dailyPlatformCoinLimit;

    /**
     * Neither method writes accountKey, showGuide or pendingSync, so all three keep their values
     * across reset.
     */
    public static String accountKey = "";

    public static boolean showGuide = true;

    /**
     * Cleared by reset but never filled by applyUserInfo.
     */
    public static String qqGroupNumber = "";

    public static String lastError = "";

    public static boolean pendingSync;

    // ==================== 登录状态 ====================

    /** 是否已登录 */
    public static boolean loggedIn;

    // ==================== 方法 ====================

    /**
     * 从用户信息响应中更新用户状态
     * @param userInfo 用户信息响应对象
     */
    public static void applyUserInfo(ResultUserInfo userInfo) {
        // String.valueOf turns each number into text, e.g. an id of 42 becomes "42"; a null
        // userInfo throws NullPointerException here, before any field has changed.
        userId              = String.valueOf(userInfo.getId());
        mobile              = userInfo.getMobile();
        nickname            = userInfo.getNickname();
        iconUrl             = userInfo.getIcon_url();
        todayCheckedIn      = userInfo.isToday_checkin_status();
        weeklyCheckinCount  = String.valueOf(userInfo.getWeekly_checkin_count());
        coinCount           = String.valueOf(userInfo.getCoin_count());
        dailyCoinLimit      = String.valueOf(userInfo.getDaily_coin_limit());
        itemCount           = String.valueOf(userInfo.getItem_count());
        dailyCoinGet        = String.valueOf(userInfo.getDaily_coin_get());
        platformCoinCount   = userInfo.getPlatform_coin_count();
        dailyPlatformCoinCost  = userInfo.getDaily_platform_coin_cost();
        dailyPlatformCoinLimit = userInfo.getDaily_platform_coin_limit();
        // Set only after every profile field has been copied.
        loggedIn = true;
    }

    /**
     * 重置用户状态
     */
    public static void reset() {
        userId              = "";
        mobile              = "";
        // Unlike the empty initial value, reset puts a fixed prompt text into nickname.
        nickname            = "点击登录";
        iconUrl             = "";
        todayCheckedIn      = false;
        signInEnabled       = false;
        weeklyCheckinCount  = "0";
        coinCount           = "0";
        dailyCoinLimit      = "0";
        itemCount           = "0";
        // dailyCoinGet returns to an empty string while the other counts become "0", so code that
        // parses it has to allow an empty value.
        dailyCoinGet        = "";
        platformCoinCount   = 0;
        qqGroupNumber       = "";
        lastError           = "";
        dailyPlatformCoinCost  = 0;
        dailyPlatformCoinLimit = 0;
        loggedIn = false;
    }

}
