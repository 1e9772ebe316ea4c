// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Where a consultation comes from: a title and a custom note (the page uri is not kept). */
public class ConsultSource {

    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
        this.custom = custom;
    }
}
