/*
 * Fetches hot words from the common API and hands them to the given observer through
 * RxUtil.subscribeData.
 */
package com.belvenor.box.search;

import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import io.reactivex.Observer;

public class SearchModel implements SearchContract.Model {

    @Override
    public void loadHotWords(Observer<ResultHotWords> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getCommonApi().getHotWords(), callback);
    }
}
