/*
 * MessageView plus the call that hands one loaded page of replies to the screen.
 */
package com.belvenor.box.message.reply.contract;

import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.message.MessageView;

import java.util.List;

public interface MessageReplyView extends MessageView {

    void showReplies(List<ResultMessage.DataBean> dataBeans);
}
