/*
 * Declares the three roles of article paging: a view that shows pages, the end of paging, failures
 * or messages; a presenter that loads by column, last id and type; and a remote fetch that reports
 * to an RxJava Observer.
 */
package com.belvenor.box.info.article;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultInfoColumnArticles;

import java.util.List;

public interface ArticleContract {

    interface ArticleView{
        void showArticles(List<ResultInfoColumnArticles.DataBean> articles);

        void showLoadMoreFailed();

        void showLoadMoreEnd();

        void showMessage(String errorMsg);
    }

    interface ArticlePresenter{
        void loadArticles(String columnId,String lastId,String articleType);
    }

    interface ArticleRemote{
        void fetchArticles(String columnId,String lastId,String articleType,Observer<ResultInfoColumnArticles> callback);
    }
}
