/*
 * All three requests follow one flow: each builds an observable from the user API and hands it,
 * with a PageObserver, to request, which subscribes through RxUtil.subscribeData. PageObserver
 * reduces every outcome to onPage or onFailed, and each caller only decides what those two mean
 * for the view. A failed first load shows the empty page, a failed next page shows the load-more
 * failure, and a failed refresh only stops the refresh indicator.
 */
package com.belvenor.box.gl.specify;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.gl.specify.contract.SpecifyTypeGameView;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * Games of one type: the first page, the page after the last game held, and the games listed
 * before the first one held (pull to refresh).
 */
public class SpecifyTypeGamePresenter {

    private SpecifyTypeGameView view;

    public SpecifyTypeGamePresenter(SpecifyTypeGameView view) {
        this.view = view;
    }

    public void loadOverviews(String pid) {
        // Uses the same endpoint as loadMoreOverviews with "0" in place of a last app id. The data
        // goes to showOverviews as received, with no null or empty check.
        request(ApiClient.getInstance().getUserApi().getGameOverviewItems(pid, "0"), new PageObserver() {
            @Override
            void onPage(List<ResultGameOverview> overviews) {
                view.showOverviews(overviews);
            }

            @Override
            void onFailed() {
                view.showEmptyView();
            }
        });
    }

    public void loadMoreOverviews(String pid, String lastAppId) {
        request(ApiClient.getInstance().getUserApi().getGameOverviewItems(pid, lastAppId), new PageObserver() {
            @Override
            void onPage(List<ResultGameOverview> overviews) {
                // A null or empty page ends paging with showNoMoreData instead of appending
                // nothing.
                if (overviews == null || overviews.isEmpty()) {
                    view.showNoMoreData();
                } else {
                    view.appendOverviews(overviews);
                }
            }

            @Override
            void onFailed() {
                view.showLoadMoreFailed();
            }
        });
    }

    public void refreshOverviews(String pid, String firstAppId) {
        request(ApiClient.getInstance().getUserApi().getNewerGameOverviewItems(pid, firstAppId), new PageObserver() {
            @Override
            void onPage(List<ResultGameOverview> overviews) {
                // hideRefreshing comes first in both outcomes, so the pull indicator stops
                // whatever the reply holds.
                view.hideRefreshing();
                // Here an empty result means there is nothing newer than firstAppId and is shown
                // as up to date; otherwise the new games go in front of the list.
                if (overviews == null || overviews.isEmpty()) {
                    view.showAlreadyUpToDate();
                } else {
                    view.prependOverviews(overviews);
                }
            }

            @Override
            void onFailed() {
                view.hideRefreshing();
            }
        });
    }

    /**
     * Single subscribe point, so all three requests subscribe the same way.
     */
    private void request(Observable<ResultContent<List<ResultGameOverview>>> call, PageObserver observer) {
        RxUtil.subscribeData(call, observer);
    }

    /** A reply with code 0 goes to onPage; any other code or a failed request to onFailed. */
    abstract static class PageObserver implements Observer<ResultContent<List<ResultGameOverview>>> {

        abstract void onPage(List<ResultGameOverview> overviews);

        abstract void onFailed();

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResultContent<List<ResultGameOverview>> result) {
            if (result.getCode() == BoxConstants.STATUS_IDLE) {
                onPage(result.getData());
            } else {
                onFailed();
            }
        }

        @Override
        public void onError(Throwable e) {
            onFailed();
        }

        @Override
        public void onComplete() {
        }
    }
}
