package com.belvenor.box.bean;

/**
 * One entry of the province/city/district assets. cidx_begin is -1 when there are no children.
 */
public class CityBean {

    private int cidx_begin;
    private int cidx_end;
    private String fullname;
    private int id;

    public int getCidx_begin() {
        return cidx_begin;
    }

    public int getCidx_end() {
        return cidx_end;
    }

    public String getFullname() {
        return fullname;
    }

    public int getId() {
        return id;
    }
}
