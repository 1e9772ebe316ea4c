/*
 * Holds feedback form values with setters but no getters; the fields are filled one by one and
 * leave the object only when the whole object is serialized as the request body.
 */
package com.belvenor.box.bean;

import java.util.List;

/**
 * JSON body of POST suggestions.
 */
public class RequestFeedback {

    private int type;
    private String content;
    private List<String> pics;
    private int os_type;
    private String extra_info;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }
}
