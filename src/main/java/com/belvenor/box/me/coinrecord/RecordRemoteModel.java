/*
 * Fetches one page of coin records from the shop API through ApiClient and lets RxUtil subscribe
 * the given Observer to that request.
 */
package com.belvenor.box.me.coinrecord;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class RecordRemoteModel implements CoinRecordContract.RecordModel {

    @Override
    public void requestRecords(String token, String cursor, String lastId, Observer<ResultECoinRecord> callback) {
            RxUtil.subscribeData(ApiClient.getInstance().getShopApi().getECoinRecords(token, cursor, lastId), callback);
    }
}
