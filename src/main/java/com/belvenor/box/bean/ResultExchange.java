package com.belvenor.box.bean;

/**
 * code is the redemption code of the item.
 */
public class ResultExchange {

    private String code;

    public String getCode() {
        return code;
    }
}
