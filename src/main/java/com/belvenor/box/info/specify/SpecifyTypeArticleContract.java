package com.belvenor.box.info.specify;

import com.belvenor.box.bean.ResultSpecifyTypeArticles;

import java.util.List;

/**
 * Contract between the list of one article type and its presenter.
 */
public interface SpecifyTypeArticleContract {

    interface ArticleListView {
        void showArticles(ResultSpecifyTypeArticles data);

        void showLoadError();

        void appendArticles(List<ResultSpecifyTypeArticles.ArticleOverview> newOverviews);

        void onLoadMoreFailed();

        void onLoadMoreEnd();

        void prependArticles(List<ResultSpecifyTypeArticles.ArticleOverview> newOverviews);

        void onAlreadyUpToDate();

        void stopRefreshing();
    }

    interface ArticleListPresenter {
        void loadArticles(String typeId);

        /**
         * Older articles than lastId, the last one shown.
         */
        void loadMoreArticles(String typeId, String lastId);

        /**
         * Newer articles than firstId, the first one shown.
         */
        void loadNewerArticles(String typeId, String firstId);
    }
}
