/*
 * Turns one remote fetch into view calls. Each loadArticles call passes a new Observer to
 * ArticleRemoteImpl. A success code with items shows the items, a success code with null or empty
 * data ends paging, and a failure code or an error shows a message. The lastId passed in decides
 * one extra step: for any value other than "0", a failure also resets the load-more footer through
 * showLoadMoreFailed.
 */
package com.belvenor.box.info.article;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

public class ArticlePresenterImpl implements ArticleContract.ArticlePresenter {

    private ArticleContract.ArticleView view;

    private ArticleRemoteImpl remote;

    public ArticlePresenterImpl(ArticleContract.ArticleView view){
        remote = new ArticleRemoteImpl();
        this.view = view;
    }

    @Override
    public void loadArticles(final String columnId, final String lastId, final String articleType) {
        remote.fetchArticles(columnId, lastId, articleType, new Observer<ResultInfoColumnArticles>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultInfoColumnArticles articles) {
                handleResult(articles);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_2));
                // A first-page failure needs only the message, because showMessage already stops
                // the spinner.
                if(!lastId.equals("0")) {
                    view.showLoadMoreFailed();
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(ResultInfoColumnArticles articles){
                // Only STATUS_IDLE counts as success; any other code shows the response's own
                // message.
                if(articles.getCode() == BoxConstants.STATUS_IDLE){
                    // Null or empty data ends paging; on a first page the view then shows an
                    // empty list.
                    if(articles.getData() != null && !articles.getData().isEmpty()) {
                        view.showArticles(articles.getData());
                    }else{
                        view.showLoadMoreEnd();
                    }
                }else{
                    view.showMessage(articles.getMessage());
                    if(!lastId.equals("0")) {
                        view.showLoadMoreFailed();
                    }
                }
            }
        });
    }
}
