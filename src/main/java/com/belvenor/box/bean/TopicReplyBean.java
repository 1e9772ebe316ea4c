/*
 * Reply being composed, stored through LitePal because the class extends LitePalSupport. It holds
 * a topic id and an HTML body, both strings with setters, so the inherited save and query methods
 * can store and load it.
 */
package com.belvenor.box.bean;

import org.litepal.crud.LitePalSupport;

public class TopicReplyBean extends LitePalSupport {
    private String topic_id;
    private String htmlContent;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
