/*
 * Connects MyCollectionFragment's three view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each view by id and fails at once if one is missing or has
 * another type. unbind sets the fields to null, which the fragment's null checks rely on after
 * onDestroyView.
 */
package com.belvenor.box.me.community.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MyCollectionFragment_ViewBinding implements Unbinder {

    private MyCollectionFragment target;

    @UiThread
    public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
        this.target = target;
        target.tvMyCollectionEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_empty, "field 'tvMyCollectionEmpty'", TextView.class);
        target.rvMyCollection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'rvMyCollection'", RecyclerView.class);
        target.srlMyCollection = Utils.findRequiredViewAsType(source, R.id.srl_my_collection, "field 'srlMyCollection'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCollectionFragment target = this.target;
        if (target == null) {
            // unbind may run only once per binding; a second call throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvMyCollectionEmpty = null;
        target.rvMyCollection = null;
        target.srlMyCollection = null;
    }
}
