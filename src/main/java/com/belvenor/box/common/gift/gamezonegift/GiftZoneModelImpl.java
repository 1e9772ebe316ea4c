/*
 * Starts the four gift-screen requests through ApiClient, passing each RxJava observable and the
 * caller's observer to RxUtil. Both gift-list calls use a method named getGiftList, but
 * fetchGiftList goes to the box API and fetchZoneGiftList to the user API. The two list requests
 * are subscribed with subscribeData, while exchange and user info use subscribeResult.
 */
package com.belvenor.box.common.gift.gamezonegift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class GiftZoneModelImpl implements GiftZoneContract.GiftZoneModel {

    @Override
    public void fetchGiftList(String gameId, String token, Observer<ResultGiftSearch> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getGiftList(gameId, token), callback);
    }

    @Override
    public void fetchZoneGiftList(String zoneId, String token, Observer<ResultGiftSearch> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getUserApi().getGiftList(zoneId, token), callback);
    }

    @Override
    public void exchangeGift(String giftId, String token, Observer<ResultContent<ResultExchange>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(giftId, token), callback);
    }

    @Override
    public void fetchUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback) {
        // User info comes from the shop API, unlike the other three calls.
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(token), callback);
    }
}
