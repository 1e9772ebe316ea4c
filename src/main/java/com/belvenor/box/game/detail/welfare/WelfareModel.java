/*
 * Data source for the welfare screen that forwards each request to the app's API client and hands
 * the resulting stream, together with the caller's Observer, to RxUtil.subscribeResult. Gift
 * exchange goes through the box API and user info through the shop API.
 */
package com.belvenor.box.game.detail.welfare;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class WelfareModel implements WelfareContract.WelfareDataSource {

    @Override
    public void exchangeGift(String user_id, String gift_key_id, Observer<ResultContent<ResultExchange>> observer) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(user_id, gift_key_id), observer);
    }

    @Override
    public void getUserInfo(String userId, Observer<ResultContent<ResultUserInfo>> observer) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(userId), observer);
    }
}
