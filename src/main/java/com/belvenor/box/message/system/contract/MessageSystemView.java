/*
 * MessageView plus the call that hands one loaded page of system messages to the screen.
 */
package com.belvenor.box.message.system.contract;

import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.message.MessageView;

import java.util.List;

public interface MessageSystemView extends MessageView {

    void showMessages(List<ResultMessage.DataBean> dataBeans);
}
