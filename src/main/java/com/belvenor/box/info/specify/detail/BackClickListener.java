/*
 * Debounced click handler that forwards each accepted click to clickBack() on the
 * ShowArticleDetailsActivity given to its constructor, so quick repeated taps before the debounce
 * resets are dropped.
 */
package com.belvenor.box.info.specify.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The toolbar's back arrow of ShowArticleDetailsActivity.
 */
class BackClickListener extends DebouncingOnClickListener {

    private final ShowArticleDetailsActivity target;

    BackClickListener(ShowArticleDetailsActivity_ViewBinding binding, ShowArticleDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
