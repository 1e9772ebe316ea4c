package com.belvenor.box.bean;

import java.util.List;

/**
 * data holds three lists: exclusive, privilege, exquisite.
 */
public class ResultGiftSearch {

    private int code;
    private String message;
    private List<List<ResultGift.DataBean>> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<List<ResultGift.DataBean>> getData() {
        return data;
    }
}
