/*
 * Declares the three roles of the common search screen: the view the fragment implements, the
 * presenter it calls, and the data source that delivers responses to RxJava Observers. The
 * presenter methods mirror the data source methods, but without callbacks.
 */
package com.belvenor.box.common.search.common;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultCommonSearch;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;

public interface SearchContract {

    interface SearchView {
        void showSearchResult(ResultCommonSearch.DataBean data);
        void onExchangeSuccess(ResultExchange data);
        void showMessage(String message);
    }

    interface SearchPresenter {
        /**
         * The fragment passes the login token as source.
         */
        void search(String keyword, String source);
        void exchange(String itemId, String token);
        void fetchUserInfo(String token);
    }

    interface SearchDataSource {
        /**
         * Results are pushed to the given Observer rather than returned, so callers must handle
         * both success and error there.
         */
        void search(String keyword, String source, Observer<ResultCommonSearch> callback);
        void exchange(String itemId, String token, Observer<ResultContent<ResultExchange>> callback);
        void getUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback);
    }

}
