/*
 * Builds the two share-reward requests on the common API from ApiClient's singleton and hands each
 * to RxUtil.subscribeResult with the caller's Observer, so results arrive only through that
 * observer and nothing is returned.
 */
package com.belvenor.box.common.webview;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGetIntegral;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * desc   : 网页分享接口实现类
 */
public class ShareModelImpl implements ShareContract.ShareModel {
    @Override
    public void requestGameShareCoin(String token, String shareWay, Observer<ResultContent<Integer>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi()
                .getGameShareCoin(token, shareWay), callback);
    }

    @Override
    public void requestArticleShareCoin(String token, String way, String wayId, String platform, Observer<ResultContent<ResultGetIntegral>> callback) {
        // way, wayId and platform are passed to getShareIntegral unchanged and in this order.
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi()
                .getShareIntegral(token, way, wayId, platform), callback);
    }
}
