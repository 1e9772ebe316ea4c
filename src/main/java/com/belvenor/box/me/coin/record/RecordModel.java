/*
 * Requests E-coin records of the given change type from the shop API with the token, and hands the
 * request and the callback to RxUtil.subscribeData.
 */
package com.belvenor.box.me.coin.record;

import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import io.reactivex.Observer;

public class RecordModel implements RecordContract.Model {

    @Override
    public void loadRecords(String token, String changeType, Observer<ResultECoinRecord> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getShopApi().getECoinRecords(token, changeType, "0"), callback);
    }
}
