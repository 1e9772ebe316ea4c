package com.belvenor.box.info.specify;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps the list position each time scrolling comes to rest, so a reload can return to it.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    private final SpecifyTypeArticleFragment fragment;

    ScrollListener(SpecifyTypeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.saveScrollPosition();
        }
    }
}
