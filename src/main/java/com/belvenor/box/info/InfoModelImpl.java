/*
 * Implements the model by passing each backend call, taken from the ApiClient singleton, to RxUtil
 * together with the caller's observer. Banner, QQ group, sign and task go through the common API;
 * columns and column articles go through the box API.
 */
package com.belvenor.box.info;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultInfoBanner;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.bean.ResultQqGroup;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class InfoModelImpl implements InfoContract.InfoModel{

    @Override
    public void loadBanner(Observer<ResultInfoBanner> callback) {
        // Nothing is returned; the result arrives only through callback.
        RxUtil.subscribeData(ApiClient.getInstance().getCommonApi().getInfoBanners(), callback);
    }

    @Override
    public void loadColumns(String infoKey, Observer<ResultInfoColumns> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getInfoColumns(infoKey), callback);
    }

    @Override
    public void loadColumnArticles(String columnId, String lastId, Observer<ResultInfoColumnArticles> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getColumnArticles(columnId, lastId, null), callback);
    }

    @Override
    public void loadQqGroup(String infoKey, Observer<ResultContent<ResultQqGroup>> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getCommonApi().getQqGroup(infoKey), callback);
    }

    @Override
    public void loadSign(String sign, Observer<ResultContent<String>> resultCallback) {
        // Sign and task go through subscribeResult rather than subscribeData, the helper that the
        // four loads share.
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().postSign(sign), resultCallback);
    }

    @Override
    public void loadTask(String task, Observer<ResultContent<String>> resultCallback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().postTask(task), resultCallback);
    }
}
