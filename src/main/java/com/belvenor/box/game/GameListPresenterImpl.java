/*
 * Turns game list requests into data source calls and maps each response onto view calls. The
 * status code, whether data is empty, the refresh flag and whether the page is "0" together decide
 * which view method runs. Both requests answer through anonymous observers that call the view held
 * from construction.
 */
package com.belvenor.box.game;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

public class GameListPresenterImpl implements GameListContract.GameListPresenter {

    private GameListContract.GameListDataSource dataSource;
    private GameListContract.GameListView view;

    public GameListPresenterImpl(GameListContract.GameListView view) {
        // The remote source is always created here; it can't be injected from outside.
        dataSource = new GameListRemoteDataSource();
        this.view = view;
    }

    @Override
    public void requestGameTypes(String channel) {
        dataSource.fetchGameTypes(channel, new Observer<ResultGameType>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultGameType response) {
                // Only STATUS_IDLE counts as success. Any other code, and any error, shows the
                // empty state instead of an error.
                if (response.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showGameTypes(response.getData());
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showEmpty();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestGameOverviews(final boolean refresh, final String typeId, final String page) {
        dataSource.fetchGameOverviews(typeId, page, new Observer<ResultGameOverview>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultGameOverview model) {
                if (model.getCode() == BoxConstants.STATUS_IDLE) {
                    // A null or empty list ends paging: on page "0" the screen is empty, on later
                    // pages there is nothing more to load.
                    if (model.getData() == null || model.getData().size() < 1) {
                        // page must not be null, since equals is called on it here and in the
                        // error branches.
                        if (page.equals("0"))
                            view.showEmpty();
                        else
                            view.showNoMore();
                    } else
                        view.showGameOverviews(model.getData());
                } else {
                    view.showError(model.getMessage());
                    // A failed refresh only ends the refresh indicator. A failed first-page load
                    // shows empty, and a failed later page ends load-more.
                    if (refresh) {
                        view.finishRefresh();
                    } else {
                        if (page.equals("0"))
                            view.showEmpty();
                        else
                            view.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // Network errors get a fixed localized message instead of the server's, then
                // follow the same branching as a bad status code.
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
                if (refresh) {
                    view.finishRefresh();
                } else {
                    if (page.equals("0"))
                        view.showEmpty();
                    else
                        view.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
