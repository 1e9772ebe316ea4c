/*
 * Connects a GiftMyFragment to its inflated layout. The constructor finds six views by id, stores
 * them in the fragment's fields, and routes clicks on the four toolbar views to onViewClicked.
 * unbind undoes all of it and can run only once per binding.
 */
package com.belvenor.box.common.gift.mygift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GiftMyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GiftMyFragment target;

    /**
     * Kept so unbind can detach the click listeners it installed.
     */
    private View ivToolbarLeftView;
    private View ivToolbarDeleteView;
    private View tvToolbarCancelView;
    private View tvToolbarDeleteView;

    @UiThread
    public GiftMyFragment_ViewBinding(final GiftMyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
        target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        ivToolbarLeftView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_delete, "field 'ivToolbarDelete' and method 'onViewClicked'");
        target.ivToolbarDelete = Utils.castView(view, R.id.iv_toolbar_delete, "field 'ivToolbarDelete'", ImageView.class);
        ivToolbarDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list and the empty tip have no click handling, so only their fields are set.
        target.rvMyGift = Utils.findRequiredViewAsType(source, R.id.rv_my_gift, "field 'rvMyGift'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel' and method 'onViewClicked'");
        target.tvToolbarCancel = Utils.castView(view, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel'", TextView.class);
        tvToolbarCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_delete, "field 'tvToolbarDelete' and method 'onViewClicked'");
        target.tvToolbarDelete = Utils.castView(view, R.id.tv_toolbar_delete, "field 'tvToolbarDelete'", TextView.class);
        tvToolbarDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_tips, "field 'tvMyGiftTips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftMyFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks in showGifts and showEmpty rely on these fields being nulled
        // after the view is destroyed.
        target.ivToolbarLeft = null;
        target.ivToolbarDelete = null;
        target.rvMyGift = null;
        target.tvToolbarCancel = null;
        target.tvToolbarDelete = null;
        target.tvMyGiftTips = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        ivToolbarLeftView.setOnClickListener(null);
        ivToolbarLeftView = null;
        ivToolbarDeleteView.setOnClickListener(null);
        ivToolbarDeleteView = null;
        tvToolbarCancelView.setOnClickListener(null);
        tvToolbarCancelView = null;
        tvToolbarDeleteView.setOnClickListener(null);
        tvToolbarDeleteView = null;
    }
}
