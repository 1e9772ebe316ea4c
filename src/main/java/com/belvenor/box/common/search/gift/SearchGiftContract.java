/*
 * Declares the three roles of the gift-search screen: a view that renders sectioned results and
 * exchange outcomes, a presenter that takes user actions, and a data source that performs the
 * calls and reports back through Observers. Everything is keyed by the keyword, goods id and
 * account token passed in.
 */
package com.belvenor.box.common.search.gift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultUserInfo;

import java.util.List;

public interface SearchGiftContract {

    interface SearchGiftView {
        /**
         * Each inner list is one result section; SearchGiftFragment reads index 0, 1 and 2 and
         * expects all three once the outer list is non-empty.
         */
        void showResults(List<List<ResultGift.DataBean>> lists);

        void showError(String msg);

        void onExchangeSuccess(ResultExchange exchange);
    }

    interface GiftPresenter {
        void search(String keyword, String token);

        void loadUserInfo(String token);

        void exchange(String goodsId, String token);
    }

    interface GiftDataSource {
        /**
         * The results come back to the callback, not as a return value; an implementation
         * subscribes the Observer to the request.
         */
        void searchGift(String keyword, String token, Observer<ResultGiftSearch> callback);

        void loadUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback);

        void exchangeGift(String goodsId, String token, Observer<ResultContent<ResultExchange>> callback);
    }
}
