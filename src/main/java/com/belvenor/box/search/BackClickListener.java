/*
 * Forwards each click that gets through ButterKnife's debouncing to back() on the SearchActivity
 * given at construction.
 */
package com.belvenor.box.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 返回图标的点击，交给 SearchActivity.back()
 */
public class BackClickListener extends DebouncingOnClickListener {

    private SearchActivity target;

    public BackClickListener(SearchActivity_ViewBinding binding, SearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back();
    }
}
