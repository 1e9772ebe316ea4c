/*
 * Sends the three registration requests through the shared ApiClient and passes each resulting
 * Observable, with the caller's Observer, to RxUtil.subscribeResult. The reply therefore arrives
 * on that Observer rather than being returned. Code sending and checking use the common API, and
 * registration uses the shop API.
 */
package com.belvenor.box.me.login.register;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class RegisterModelImpl implements RegisterContract.RegisterModel {
    @Override
    public void sendVerificationCode(String phone, String userValue, Observer<ResultContent<String>> callback) {
        Observable ob = ApiClient.getInstance().getCommonApi().sendVerificationCode(phone, userValue);
        // How and on which threads the subscription runs is left to RxUtil.subscribeResult.
        RxUtil.subscribeResult(ob, callback);
    }

    @Override
    public void checkVerificationCode(String phone, String code, String userValue, Observer<ResultContent<String>> callback) {
        Observable ob = ApiClient.getInstance().getCommonApi().checkVerificationCode(phone, code, userValue);
        RxUtil.subscribeResult(ob, callback);
    }

    @Override
    public void register(String phone, String code, String pwd, String userValue, Observer<ResultContent<ResultUserInfo>> callback) {
        Observable ob = ApiClient.getInstance().getShopApi().register(phone, code, pwd, userValue);
        RxUtil.subscribeResult(ob, callback);
    }
}
