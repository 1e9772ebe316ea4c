// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Where a consultation comes from: a page uri, a title and a custom note. */
public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
