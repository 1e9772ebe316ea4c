package com.belvenor.box.bean;

/**
 * Common response: code 0 is success, any other code comes with a message to show.
 */
public class ResultContent<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
