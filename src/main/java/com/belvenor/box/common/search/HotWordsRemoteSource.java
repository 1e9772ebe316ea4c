/*
 * Fetches hot search words from the common API and passes the resulting stream to the given
 * observer through RxUtil.subscribeData.
 */
package com.belvenor.box.common.search;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class HotWordsRemoteSource implements SearchContract.RemoteSource {
    @Override
    public void subscribeHotWords(Observer<ResultHotWords> observer) {
        RxUtil.subscribeData(ApiClient.getInstance().getCommonApi().getHotWords(), observer);
    }
}
