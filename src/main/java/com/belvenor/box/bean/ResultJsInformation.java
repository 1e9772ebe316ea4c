package com.belvenor.box.bean;

/**
 * Share information sent by the page through the JS bridge.
 */
public class ResultJsInformation {

    private String id;
    private String title;
    private String desc;
    private String img;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
