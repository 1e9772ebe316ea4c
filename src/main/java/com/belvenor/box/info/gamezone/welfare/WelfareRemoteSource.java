/*
 * Implements the welfare model by building each request from the shared ApiClient. It hands the
 * request and the caller's Observer to RxUtil.subscribeResult, so the response goes straight to
 * that Observer. Exchange goes through the box API and user info through the shop API.
 */
package com.belvenor.box.info.gamezone.welfare;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class WelfareRemoteSource implements GameZoneWelfareContract.WelfareModel {

    @Override
    public void requestExchange(String id, String token, Observer<ResultContent<ResultExchange>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(id, token), callback);
    }

    @Override
    public void requestUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(token), callback);
    }

}
