/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * After unbind the fragment sees null for both fields, which is why hideRefresh checks for null.
 */
package com.belvenor.box.common.gift.specify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GiftListFragment_ViewBinding implements Unbinder {
    private GiftListFragment target;

    @UiThread
    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        this.target = target;

        target.srlGiftList = Utils.findRequiredViewAsType(source, R.id.srl_gift_list, "field 'srlGiftList'", SwipeRefreshLayout.class);
        target.rvGiftList = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'rvGiftList'", RecyclerView.class);
    }

    /**
     * Unbinding twice throws IllegalStateException, because the target reference is cleared on the
     * first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlGiftList = null;
        target.rvGiftList = null;
    }
}
