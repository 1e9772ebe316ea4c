/*
 * Presenter for one article type's list. All three loads go through load(), which calls
 * getTypeArticles with at most one of lastId or firstId set, and through ArticlesObserver, which
 * turns any reply without code STATUS_IDLE and data into onError. Each load then maps the outcome
 * to its own view callbacks: a full refresh of the list, an appended older page, or newer items
 * placed on top.
 */
package com.belvenor.box.info.specify;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * Loads the articles of one type: the first page with its slides, older pages, and newer ones.
 */
public class ArticleListPresenterImpl implements SpecifyTypeArticleContract.ArticleListPresenter {

    private SpecifyTypeArticleContract.ArticleListView view;

    public ArticleListPresenterImpl(SpecifyTypeArticleContract.ArticleListView view) {
        this.view = view;
    }

    @Override
    public void loadArticles(String typeId) {
        // Both ids null asks for the first page; the whole result, not just its list, goes to
        // showArticles.
        load(typeId, null, null, new ArticlesObserver() {
            @Override
            void onArticles(ResultSpecifyTypeArticles data) {
                view.showArticles(data);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
            }
        });
    }

    @Override
    public void loadMoreArticles(String typeId, String lastId) {
        load(typeId, lastId, null, new ArticlesObserver() {
            @Override
            void onArticles(ResultSpecifyTypeArticles data) {
                // A null or empty list ends paging; otherwise only the list is appended and the
                // rest of the result is dropped.
                if (data.getList() == null || data.getList().isEmpty()) {
                    view.onLoadMoreEnd();
                } else {
                    view.appendArticles(data.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadMoreFailed();
            }
        });
    }

    @Override
    public void loadNewerArticles(String typeId, String firstId) {
        load(typeId, null, firstId, new ArticlesObserver() {
            @Override
            void onArticles(ResultSpecifyTypeArticles data) {
                List<ResultSpecifyTypeArticles.ArticleOverview> newer = data.getList();
                if (newer == null || newer.isEmpty()) {
                    view.onAlreadyUpToDate();
                } else {
                    view.prependArticles(newer);
                }
                // Refreshing stops after either branch and also in onError, so the pull indicator
                // is cleared on every outcome these callbacks see.
                view.stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                view.stopRefreshing();
            }
        });
    }

    private void load(String typeId, String lastId, String firstId, ArticlesObserver observer) {
        // lastId and firstId are passed straight through; callers set at most one of them and
        // leave the other null.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().getTypeArticles(typeId, lastId, firstId), observer);
    }

    /**
     * A reply with another code than STATUS_IDLE counts as a failure.
     */
    private abstract static class ArticlesObserver implements Observer<ResultContent<ResultSpecifyTypeArticles>> {

        abstract void onArticles(ResultSpecifyTypeArticles data);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResultContent<ResultSpecifyTypeArticles> result) {
            // Example: code STATUS_IDLE with null data, or any other code, reaches the subclass's
            // onError as an IllegalStateException carrying the server message, so each load
            // handles bad replies and failed requests in one place.
            if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                onArticles(result.getData());
            } else {
                onError(new IllegalStateException(result.getMessage()));
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
