/*
 * Plain holder for a group number and a group key, both strings read through getters, with no
 * setters.
 */
package com.belvenor.box.bean;

public class ResultQqGroup {

    private String group_number;
    private String group_key;

    public String getGroup_number() {
        return group_number;
    }

    public String getGroup_key() {
        return group_key;
    }
}
