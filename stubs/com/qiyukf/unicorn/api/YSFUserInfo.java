// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): only the members this app calls.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    /** JSON array of {key, value} entries. */
    public String data;
}
