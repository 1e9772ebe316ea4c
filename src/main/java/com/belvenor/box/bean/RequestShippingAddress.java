/*
 * Carries address form values to the request that creates or updates an address. Every field has a
 * plain getter and setter with no checks, so whatever the form supplies is sent as given.
 */
package com.belvenor.box.bean;

/**
 * Values for creating or updating an address; area_id may be null.
 */
public class RequestShippingAddress {

    /**
     * Primitive, so it reads 0 until setId is called; every other field is a String and reads null
     * until set.
     */
    private int id;
    private String token;
    private String name;
    private String mobile;
    /**
     * The three region ids are kept as strings, unlike id, so they go out exactly as picked
     * without any number conversion.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String detail_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getDetail_info() {
        return detail_info;
    }

    public void setDetail_info(String detail_info) {
        this.detail_info = detail_info;
    }
}
