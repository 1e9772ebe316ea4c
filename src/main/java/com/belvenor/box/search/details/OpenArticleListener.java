/*
 * Forwards each click that gets through ButterKnife's debouncing to openWholeArticle() on the
 * details fragment given at construction.
 */
package com.belvenor.box.search.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * "查看全部"的点击，交给 SearchDetailsFragment.openWholeArticle()
 */
public class OpenArticleListener extends DebouncingOnClickListener {

    /**
     * The fragment that every click is sent to.
     */
    private SearchDetailsFragment target;

    public OpenArticleListener(SearchDetailsFragment_ViewBinding binding, SearchDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.openWholeArticle();
    }
}
