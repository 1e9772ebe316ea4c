/*
 * Holds the two strings returned by login, token and refresh_token.
 */
package com.belvenor.box.bean;

public class ResultLogin {

    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
