/*
 * Serves the search data source by building a request from ApiClient and handing it to RxUtil
 * together with the caller's Observer. Search goes through subscribeData on the common API. Gift
 * exchange and user info go through subscribeResult on the box and shop APIs, and their responses
 * are wrapped in ResultContent.
 */
package com.belvenor.box.common.search.common;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultCommonSearch;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class SearchRepository implements SearchContract.SearchDataSource {

    @Override
    public void search(String keyword, String source, Observer<ResultCommonSearch> callback) {
        // The source argument is passed straight through as the second parameter of the search
        // request.
        RxUtil.subscribeData(ApiClient.getInstance().getCommonApi().search(keyword, source), callback);
    }

    @Override
    public void exchange(String itemId, String token, Observer<ResultContent<ResultExchange>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(itemId, token), callback);
    }

    @Override
    public void getUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(token), callback);
    }

}
