/*
 * Requests the user's gifts from the shop API with the token, and hands the request and the
 * callback to RxUtil.subscribeData.
 */
package com.belvenor.box.me.gift;

import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import io.reactivex.Observer;

public class GiftModel implements GiftContract.Model {

    @Override
    public void loadGifts(String token, Observer<ResultMyGiftNew> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getShopApi().getMyGifts(token, "0", "0"), callback);
    }
}
