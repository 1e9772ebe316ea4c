package com.belvenor.box.info.specify;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull asks for the articles newer than the first one shown; with none shown yet it only stops.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SpecifyTypeArticleFragment fragment;

    RefreshListener(SpecifyTypeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.firstId == null) {
            fragment.stopRefreshing();
        } else {
            fragment.presenter.loadNewerArticles(fragment.articleType.getTypeId(), fragment.firstId);
        }
    }
}
