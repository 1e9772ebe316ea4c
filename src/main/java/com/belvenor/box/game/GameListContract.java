/*
 * Declares the three roles of the game list screen: a presenter that takes requests, a view that
 * shows results, and a data source that answers through RxJava observers. The presenter sits
 * between the other two.
 */
package com.belvenor.box.game;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;

import java.util.List;

public interface GameListContract {

    interface GameListPresenter {

        void requestGameTypes(String hostId);

        /**
         * The implementation treats a page of "0" as the first page, and the first flag as whether
         * the call is a pull-to-refresh.
         */
        void requestGameOverviews(boolean clear, String typeId, String page);
    }

    interface GameListView {

        void showGameTypes(List<ResultGameType.DataBean> gameTypes);

        void showGameOverviews(List<ResultGameOverview.DataBean> gameOverviews);

        void showError(String error);

        void showNoMore();

        void showEmpty();

        void finishRefresh();

        void finishLoadMore();
    }

    interface GameListDataSource {

        void fetchGameTypes(String hostId, Observer<ResultGameType> callback);

        void fetchGameOverviews(String id, String page, Observer<ResultGameOverview> callback);
    }
}
