/*
 * Sends the four login-related network requests. Each method gets the common or shop API from the
 * ApiClient singleton, builds the request from its arguments, and hands it with the caller's
 * Observer to RxUtil.subscribeResult. Only sendVerificationCode uses the common API; the other
 * three use the shop API. The class holds no state, and results reach the caller only through that
 * Observer.
 */
package com.belvenor.box.me.login.login;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class LoginModel implements LoginContract.LoginContractModel {


    @Override
    public void sendVerificationCode(String phone, String type, Observer<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().sendVerificationCode(phone, type), callback);
    }

    @Override
    public void loginByPassword(String username, String password, Observer<ResultContent<ResultLogin>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().loginByPassword(username, password), callback);
    }

    @Override
    public void loginByPhone(String mobile, String code, Observer<ResultContent<ResultLogin>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().loginByPhone(mobile, code), callback);
    }

    @Override
    public void getUserInfo(String userToken, Observer<ResultContent<ResultUserInfo>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getUserInfo(userToken), callback);
    }
}
