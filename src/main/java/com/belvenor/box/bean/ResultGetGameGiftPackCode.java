/*
 * Holds one redeemed activation code and the time it was obtained, both kept as strings as
 * received.
 */
package com.belvenor.box.bean;

/**
 * 领取激活码信息
 */

public class ResultGetGameGiftPackCode {

    private String code;
    private String getTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

}
