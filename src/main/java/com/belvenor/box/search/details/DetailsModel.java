/*
 * Requests search details for a query, type and user id from the common API, and delivers the
 * answer to the given observer through RxUtil.subscribeResult.
 */
package com.belvenor.box.search.details;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSearchDetailsInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import io.reactivex.Observer;

public class DetailsModel implements SearchDetailsContract.Model {

    @Override
    public void loadDetails(String query, String type, String userId, Observer<ResultContent<ResultSearchDetailsInfo>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().getSearchDetails(query, type, userId), callback);
    }
}
