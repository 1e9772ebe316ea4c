/*
 * Shows each loaded, non-empty page of messages through MessageSystemView.showMessages.
 */
package com.belvenor.box.message.system;

import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.message.MessagePresenter;
import com.belvenor.box.message.system.contract.MessageSystemView;

import java.util.List;

public class MessageSystemPresenter extends MessagePresenter {

    /**
     * This reference is kept here because the base class's field is private and typed only as
     * MessageView.
     */
    private MessageSystemView view;

    public MessageSystemPresenter(MessageSystemView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected void show(List<ResultMessage.DataBean> messages) {
        view.showMessages(messages);
    }
}
