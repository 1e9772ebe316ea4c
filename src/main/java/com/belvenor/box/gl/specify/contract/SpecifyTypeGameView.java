/*
 * Callbacks for the game list of one type: replace, append or prepend a page, plus the empty,
 * load-more failure, no-more, up-to-date and stop-refresh states that SpecifyTypeGamePresenter
 * chooses between.
 */
package com.belvenor.box.gl.specify.contract;

import com.belvenor.box.bean.ResultGameOverview;

import java.util.List;

public interface SpecifyTypeGameView {

    void showOverviews(List<ResultGameOverview> overviews);

    void appendOverviews(List<ResultGameOverview> overviews);

    void prependOverviews(List<ResultGameOverview> overviews);

    void showEmptyView();

    void showLoadMoreFailed();

    void showNoMoreData();

    void showAlreadyUpToDate();

    void hideRefreshing();
}
