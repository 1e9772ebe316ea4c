package com.belvenor.box.message.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MessageReplyFragment_ViewBinding implements Unbinder {
    private MessageReplyFragment target;

    @UiThread
    public MessageReplyFragment_ViewBinding(MessageReplyFragment target, View source) {
        this.target = target;

        target.srlMessageReply = Utils.findRequiredViewAsType(source, R.id.srl_message_reply, "field 'srlMessageReply'", SwipeRefreshLayout.class);
        target.tvMessageReplyEmpty = Utils.findRequiredViewAsType(source, R.id.tv_message_reply_empty, "field 'tvMessageReplyEmpty'", TextView.class);
        target.rvMessageReply = Utils.findRequiredViewAsType(source, R.id.rv_message_reply, "field 'rvMessageReply'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageReplyFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlMessageReply = null;
        target.tvMessageReplyEmpty = null;
        target.rvMessageReply = null;
    }
}
