/*
 * Wires GiftFragment's search box, pager, tab bar and two click targets from an inflated view, and
 * undoes it. The constructor looks up each view by id and assigns it to the fragment's fields. It
 * routes the search box, back button and my-gift row to onViewClicked through debouncing
 * listeners, which ignore quick repeat taps. unbind may be called only once and clears both the
 * fragment fields and the listeners.
 */
package com.belvenor.box.common.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvenor.box.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners later.
     */
    private View edtSearchView;
    private View toolbarBackView;
    private View myGiftView;

    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so the layout must contain
        // every id bound here.
        view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
        target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        edtSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager.class);
        target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_my_gift, "method 'onViewClicked'");
        myGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        GiftFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.vpGift = null;
        target.slidingTablayout = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the fragment.
        edtSearchView.setOnClickListener(null);
        edtSearchView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        myGiftView.setOnClickListener(null);
        myGiftView = null;
    }
}
