/*
 * Debounced click handler: DebouncingOnClickListener filters rapid repeat clicks, then doClick
 * calls search on the target fragment.
 */
package com.belvenor.box.gl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {

    private final GlFragment target;

    SearchClickListener(GlFragment_ViewBinding binding, GlFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.search();
    }
}
