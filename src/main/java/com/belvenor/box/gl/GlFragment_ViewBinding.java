/*
 * Binds GlFragment's tab bar and pager fields from the inflated view and attaches a click listener
 * to the search icon; unbind reverses both. The findRequired calls throw if an id is missing or of
 * the wrong type, and the message names the field or method.
 */
package com.belvenor.box.gl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * Fragment的butterknife绑定工具类.
 */

public class GlFragment_ViewBinding implements Unbinder {
    private GlFragment target;

    private View searchView;

    @UiThread
    public GlFragment_ViewBinding(GlFragment target, View source) {
        this.target = target;

        target.mGameTypeTl = Utils.findRequiredViewAsType(source, R.id.gl_game_type_tl, "field 'mGameTypeTl'", TabLayout.class);
        target.mGameTypeVp = Utils.findRequiredViewAsType(source, R.id.gl_game_type_vp, "field 'mGameTypeVp'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.gl_search_iv, "method 'search'");
        searchView = view;
        view.setOnClickListener(new SearchClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GlFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameTypeTl = null;
        target.mGameTypeVp = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
