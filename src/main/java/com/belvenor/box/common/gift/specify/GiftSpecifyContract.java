/*
 * Declares the three roles for the gift list. The model performs network calls with RxJava
 * observers, the presenter starts requests with string ids and a token, and the view receives
 * page, paging-state, refresh, exchange and error callbacks.
 */
package com.belvenor.box.common.gift.specify;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultUserInfo;

import java.util.List;

/**
 * 游戏礼包Contract
 */

public interface GiftSpecifyContract {
    /**
     * Network layer. Each call reports through the given observer, and loadGifts takes the paging
     * cursor as id.
     */
    interface GiftModel{
        void loadGifts(String listType, String token, String id, Observer<ResultGift> commonCallback);
        void exchangeGift(String giftId, String token, Observer<ResultContent<ResultExchange>> resultCallback);
        void getUserInfo(String token, Observer<ResultContent<ResultUserInfo>> resultCallback);
    }

    /**
     * Called by the view. An id of "0" in requestGifts means the first page.
     */
    interface GiftPresenter{
        void requestGifts(String listType, String token, String id);
        void requestExchange(String giftId, String token);
        void requestUserInfo(String token);
    }

    /**
     * For a single list request, the presenter calls onGiftsLoaded, onLoadMoreEnd or
     * onLoadMoreFailed, or only showError, and then always calls hideRefresh.
     */
    interface GiftView{
        void onGiftsLoaded(List<ResultGift.DataBean> data);
        void onLoadMoreFailed();
        void onLoadMoreEnd();
        void hideRefresh();
        void onExchangeSuccess(ResultExchange content);
        void showError(String msg);
    }
}
