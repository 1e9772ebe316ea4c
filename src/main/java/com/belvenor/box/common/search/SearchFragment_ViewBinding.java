/*
 * Looks up the search fragment's views by id, assigns them to its fields, and wires the toolbar
 * back icon to onViewClicked. unbind reverses this by clearing those fields and detaching the
 * click listener.
 */
package com.belvenor.box.common.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View toolbarBackView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type, naming the
        // field in the message.
        target.mHotWordsRv = Utils.findRequiredViewAsType(source, R.id.rv_search_hotword, "field 'mHotWordsRv'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mHistoryRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        // DebouncingOnClickListener ignores repeat clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotWordsRv = null;
        target.edtSearch = null;
        target.mHistoryRv = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

    }
}
