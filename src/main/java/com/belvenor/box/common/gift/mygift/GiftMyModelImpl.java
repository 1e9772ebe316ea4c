/*
 * Forwards the two gift requests to the shop API obtained from ApiClient, and hands each call,
 * with the caller's observer, to RxUtil to subscribe. The list fetch goes through subscribeData
 * and the delete through subscribeResult. The token and paging strings pass through unchanged.
 */
package com.belvenor.box.common.gift.mygift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import okhttp3.RequestBody;

public class GiftMyModelImpl implements GiftMyContract.GiftMyModel {

    @Override
    public void fetchGifts(String token, String start, String limit, Observer<ResultMyGiftNew> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getShopApi().getMyGifts(token, start, limit), callback);
    }

    @Override
    public void deleteGifts(String token, RequestBody body, Observer<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().deleteMyGifts(token, body), callback);
    }

}
