/*
 * Finds the three views that the fragment marks with @BindView in the inflated layout and writes
 * them into its fields; unbind clears those fields again. findRequiredViewAsType fails with a
 * message naming the field if an id is missing or has the wrong type, so a broken layout shows up
 * as soon as the views are bound.
 */
package com.belvenor.box.me.community.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MyReplyFragment_ViewBinding implements Unbinder {
    private MyReplyFragment target;

    @UiThread
    public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
        this.target = target;

        target.tvMyReplyEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_reply_empty, "field 'tvMyReplyEmpty'", TextView.class);
        target.rvMyReply = Utils.findRequiredViewAsType(source, R.id.rv_my_reply, "field 'rvMyReply'", RecyclerView.class);
        target.srlMyReply = Utils.findRequiredViewAsType(source, R.id.srl_my_reply, "field 'srlMyReply'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReplyFragment target = this.target;
        // A second unbind throws, so each bind must be matched by exactly one unbind, which the
        // fragment does in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeated call hits the check above.
        this.target = null;

        target.tvMyReplyEmpty = null;
        target.rvMyReply = null;
        target.srlMyReply = null;
    }
}
