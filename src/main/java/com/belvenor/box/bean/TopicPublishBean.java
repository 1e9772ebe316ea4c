/*
 * Topic being composed, stored through LitePal because the class extends LitePalSupport. It holds
 * a community id, a title and an HTML body as strings, each with a setter, so the record can be
 * filled in before the inherited LitePal methods save it.
 */
package com.belvenor.box.bean;

import org.litepal.crud.LitePalSupport;

public class TopicPublishBean extends LitePalSupport {
    private String community_id;
    private String title;
    private String htmlContent;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
