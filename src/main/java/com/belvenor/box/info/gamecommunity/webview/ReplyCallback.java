package com.belvenor.box.info.gamecommunity.webview;

/**
 * What the reply popups send: a reply to the topic, or a reply to a reply.
 */
public interface ReplyCallback {

    void submitTopicReply(String userId, String topicId, String html);

    void submitReplyReply(String userId, String replyId, String content);
}
