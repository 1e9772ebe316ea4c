package com.belvenor.box.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MessageSystemFragment_ViewBinding implements Unbinder {
    private MessageSystemFragment target;

    @UiThread
    public MessageSystemFragment_ViewBinding(MessageSystemFragment target, View source) {
        this.target = target;

        target.srlMessageSystem = Utils.findRequiredViewAsType(source, R.id.srl_message_system, "field 'srlMessageSystem'", SwipeRefreshLayout.class);
        target.tvMessageSystemEmpty = Utils.findRequiredViewAsType(source, R.id.tv_message_system_empty, "field 'tvMessageSystemEmpty'", TextView.class);
        target.rvMessageSystem = Utils.findRequiredViewAsType(source, R.id.rv_message_system, "field 'rvMessageSystem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSystemFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlMessageSystem = null;
        target.tvMessageSystemEmpty = null;
        target.rvMessageSystem = null;
    }
}
