/*
 * Sends each gift request to the backend API through ApiClient and subscribes the presenter's
 * observer through RxUtil. Gift lists use subscribeData. Exchange and user info use
 * subscribeResult and come from a second API, which handles user info.
 */
package com.belvenor.box.common.gift.specify;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * 游戏礼包Model
 */

public class GiftModelImpl implements GiftSpecifyContract.GiftModel {

    /**
     * The page cursor goes in as the last query argument, and the two arguments before it are
     * always null here.
     */
    @Override
    public void loadGifts(String listType, String token, String id, Observer<ResultGift> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getGifts(listType, token, null, null, id),
                callback);
    }

    @Override
    public void exchangeGift(String giftId, String token, Observer<ResultContent<ResultExchange>> resultCallback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(giftId, token), resultCallback);
    }

    @Override
    public void getUserInfo(String token, Observer<ResultContent<ResultUserInfo>> resultCallback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(token), resultCallback);
    }

}
