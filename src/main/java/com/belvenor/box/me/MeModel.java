/*
 * Serves each Model call by getting one Observable for the request from ApiClient's single
 * instance and handing it, with the caller's Observer, to RxUtil.subscribeResult. The version
 * check and validation code use getCommonApi; binding lookup, phone binding, coin exchange, login
 * and user info use getShopApi. No fields are kept, so calls share no state here and may be made
 * in any order.
 */
package com.belvenor.box.me;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchangeJqCoin;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class MeModel implements MeContract.Model {

    @Override
    public void checkVersion(String appId, String version, String channel, Observer<ResultContent<ResultVersion>> callback) {
        Observable<ResultContent<ResultVersion>> observable = ApiClient.getInstance().getCommonApi().checkVersion(appId,
                version, channel);
        // Subscribing is left to RxUtil.subscribeResult, so every request here gets whatever
        // threading and error handling that helper applies.
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void getBindUser(String token, Observer<ResultContent<ResultUserBind>> callback) {
        Observable<ResultContent<ResultUserBind>> observable = ApiClient.getInstance().getShopApi().getBindUser(token);
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void sendValidationCode(String mobile, String transitionalType, Observer<ResultContent<String>> callback) {
        // Arguments keep their order; nothing is checked here, so empty or null values reach the
        // API call unchanged.
        Observable<ResultContent<String>> observable = ApiClient.getInstance().getCommonApi()
                .sendVerificationCode(mobile, transitionalType);
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void bindPhone(String mobile, String code, Observer<ResultContent<String>> callback) {
        // Sends only mobile and code, with no token, as login also does.
        Observable<ResultContent<String>> observable = ApiClient.getInstance().getShopApi()
                .bindPhone(mobile, code);
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void exchangeJqCoin(String token, int jqCoinCount,
                               Observer<ResultContent<ResultExchangeJqCoin>> callback) {
        // jqCoinCount is not range-checked here; zero or negative values are sent as given.
        Observable<ResultContent<ResultExchangeJqCoin>> observable = ApiClient.getInstance().getShopApi()
                .exchangeJqCoin(token, jqCoinCount);
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void login(String code, Observer<ResultContent<ResultLogin>> callback) {
        Observable<ResultContent<ResultLogin>> observable = ApiClient.getInstance().getShopApi()
                .login(code);
        RxUtil.subscribeResult(observable, callback);
    }

    @Override
    public void getUserInfo(String cookie, Observer<ResultContent<ResultUserInfo>> callback) {
        // The contract calls this parameter token; here it is named cookie and passed straight
        // through.
        Observable<ResultContent<ResultUserInfo>> observable = ApiClient.getInstance().getShopApi()
                .getUserInfo(cookie);
        RxUtil.subscribeResult(observable, callback);
    }
}
