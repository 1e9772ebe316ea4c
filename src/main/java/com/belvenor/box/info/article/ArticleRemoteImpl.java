/*
 * Requests one page of a column's articles from the API client's service and hands the result to
 * the caller's Observer through RxUtil.subscribeData.
 */
package com.belvenor.box.info.article;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class ArticleRemoteImpl implements ArticleContract.ArticleRemote {
    @Override
    public void fetchArticles(String columnId, String lastId, String articleType, Observer<ResultInfoColumnArticles> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getColumnArticles(columnId, lastId, articleType),callback);
    }
}
