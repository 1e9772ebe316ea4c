/*
 * Turns each model request into a call on ApiClient's APIs and hands the resulting stream, with
 * the caller's Observer, to RxUtil. Upload parameters and signatures come from the common API,
 * user updates from the shop API. The signature request goes through RxUtil.subscribeNewThread,
 * while the other two use subscribeResult.
 */
package com.belvenor.box.me.modifyinfo;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class ModifyInfoModelImpl implements ModifyInfoContract.ModifyInfoModel {

    @Override
    public void requestUploadParam(String token, Observer<ResultContent<ResultUploadParam>> resultCallback) {
        RxUtil.subscribeResult(
                ApiClient.getInstance().getCommonApi().getUploadParam(token),
                resultCallback);
    }

    @Override
    public void requestSignature(String token, String content, Observer<ResultContent<ResultSignContent>> resultCallback) {
        RxUtil.subscribeNewThread(
                ApiClient.getInstance().getCommonApi().getSignContent(token, content),
                resultCallback);
    }

    @Override
    public void requestUpdateUserInfo(String token, String nickname, String icon_url, Observer<ResultContent<ResultUserInfo>> resultCallback) {
        RxUtil.subscribeResult(
                ApiClient.getInstance().getShopApi().updateUserInfo(token, nickname, icon_url),
                resultCallback);
    }
}
