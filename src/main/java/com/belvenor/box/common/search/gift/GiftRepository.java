/*
 * Builds the gift-search, gift-exchange and user-info network calls from the ApiClient singleton
 * and passes each one to RxUtil together with the caller's Observer. The three calls use three
 * different API groups. Search goes through subscribeData, while exchange and user info go through
 * subscribeResult. The class holds no state of its own.
 */
package com.belvenor.box.common.search.gift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class GiftRepository implements SearchGiftContract.GiftDataSource {

    @Override
    public void searchGift(String keyword, String token, Observer<ResultGiftSearch> callback) {
        // Only this call uses subscribeData, because its Observer takes a plain ResultGiftSearch
        // and not a ResultContent wrapper.
        RxUtil.subscribeData(
                ApiClient.getInstance()
                        .getCommonApi()
                        .searchGift(keyword, token), callback);
    }

    @Override
    public void exchangeGift(String goodsId, String token, Observer<ResultContent<ResultExchange>> callback) {
        // The goods id goes to the API as a string; SearchGiftFragment converts the numeric id
        // before calling.
        RxUtil.subscribeResult(
                ApiClient.getInstance()
                        .getBoxApi()
                        .exchangeGift(goodsId, token), callback);
    }

    @Override
    public void loadUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback) {
        RxUtil.subscribeResult(
                ApiClient.getInstance()
                        .getShopApi()
                        .getUserInfo(token), callback);
    }
}
