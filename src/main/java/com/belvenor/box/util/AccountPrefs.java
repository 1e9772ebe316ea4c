/*
 * Holds the token, refresh token, ad picture and account strings in the private "account"
 * SharedPreferences file, reached through one lazily created shared instance.
 */
package com.belvenor.box.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Account values kept in SharedPreferences. A value never stored reads as "".
 */
public class AccountPrefs {

    private static final String PREFS_NAME = "account";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_AD_PIC = "ad_pic";
    private static final String KEY_ACCOUNT = "account";

    private static AccountPrefs instance;

    private final SharedPreferences prefs;

    private AccountPrefs() {
        // This requires AppUtils.getContext() to return a context by the time getInstance is first
        // called.
        prefs = AppUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from creating separate instances on first use.
     */
    public static synchronized AccountPrefs getInstance() {
        if (instance == null) {
            instance = new AccountPrefs();
        }
        return instance;
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getToken right after this returns the new token.
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public String getAdPic() {
        return prefs.getString(KEY_AD_PIC, "");
    }

    public void setAdPic(String adPic) {
        prefs.edit().putString(KEY_AD_PIC, adPic).apply();
    }

    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
    }
}
