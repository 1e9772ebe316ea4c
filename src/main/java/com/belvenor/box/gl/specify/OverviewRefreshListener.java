package com.belvenor.box.gl.specify;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull asks for the games listed before the first one shown.
 */
class OverviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SpecifyTypeGameFragment fragment;

    OverviewRefreshListener(SpecifyTypeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refreshOverviews(fragment.gameType.getPid(), fragment.firstAppId);
    }
}
