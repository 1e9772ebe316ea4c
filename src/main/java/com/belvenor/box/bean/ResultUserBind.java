/*
 * Binding state of the account: whether it is bound, plus a login name and a mobile number, all
 * read-only.
 */
package com.belvenor.box.bean;

public class ResultUserBind {

    private boolean bind;
    private String jq_login_name;
    private String mobile;

    public boolean isBind() {
        return bind;
    }

    public String getJq_login_name() {
        return jq_login_name;
    }

    public String getMobile() {
        return mobile;
    }
}
