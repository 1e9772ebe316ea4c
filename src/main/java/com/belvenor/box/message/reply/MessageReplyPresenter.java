/*
 * Shows each loaded, non-empty page of messages through MessageReplyView.showReplies.
 */
package com.belvenor.box.message.reply;

import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.message.MessagePresenter;
import com.belvenor.box.message.reply.contract.MessageReplyView;

import java.util.List;

public class MessageReplyPresenter extends MessagePresenter {

    /**
     * This reference is kept here because the base class's field is private and typed only as
     * MessageView.
     */
    private MessageReplyView view;

    public MessageReplyPresenter(MessageReplyView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected void show(List<ResultMessage.DataBean> messages) {
        view.showReplies(messages);
    }
}
