/*
 * Requests the E-coin task list from the shop API with the given token, and hands the request and
 * the callback to RxUtil.subscribeResult.
 */
package com.belvenor.box.me.coin;

import com.belvenor.box.bean.ResultTask;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import io.reactivex.Observer;

public class CoinModel implements CoinContract.Model {

    @Override
    public void loadTasks(String token, Observer<ResultTask> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getTaskInfo(token), callback);
    }
}
