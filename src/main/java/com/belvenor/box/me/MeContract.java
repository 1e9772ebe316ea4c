/*
 * Each Model method starts one request and reports to an RxJava Observer of a ResultContent
 * wrapper; each Presenter method takes the same inputs without that Observer, and the View gets
 * either a typed success callback or onError with a message.
 */
package com.belvenor.box.me;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchangeJqCoin;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;

/**
 * Groups the Model, View and Presenter contracts for the "me" screen. The Presenter calls the
 * Model and reports outcomes to View.
 */
public interface MeContract {

    interface Model {

        /**
         * In MeModel the three strings go unchanged to the common API's version check.
         */
        void checkVersion(String appId, String version, String channel,
                          Observer<ResultContent<ResultVersion>> callback);

        /**
         * 获取已绑定的手机信息
         */
        void getBindUser(String token, Observer<ResultContent<ResultUserBind>> callback);

        /**
         * 获取验证码
         */
        void sendValidationCode(String mobile, String transitionalType,
                                Observer<ResultContent<String>> callback);

        void bindPhone(String mobile, String code,
                       Observer<ResultContent<String>> callback);

        void exchangeJqCoin(String token, int jqCoinCount,
                            Observer<ResultContent<ResultExchangeJqCoin>> callback);

        void login(String code,
                   Observer<ResultContent<ResultLogin>> callback);

        /**
         * MeModel and MePresenter pass a cookie string here, not a separate token.
         */
        void getUserInfo(String token,
                         Observer<ResultContent<ResultUserInfo>> callback);
    }

    interface View {
        void onBindInfoLoaded(ResultUserBind resultUserBind);

        /**
         * 请求验证码成功
         */
        void onCodeSent(String message);

        void onBindSuccess();

        /**
         * In MePresenter this receives the server's message for a non-success code, or a fixed
         * fallback text when the request itself fails.
         */
        void onError(String errorMsg);

        /**
         * Carries no data; MePresenter stores the new coin total in UserState before calling it.
         */
        void onExchangeSuccess();

        void onLoginSuccess(ResultLogin resultLogin);

        void onUserInfoLoaded(ResultUserInfo resultUserInfo);

        void onVersionLoaded(ResultVersion data);
    }

    interface Presenter {

        void checkVersion(String appId, String version, String channel);

        void getBindUser(String token);

        /**
         * 获取验证码
         */
        void sendValidationCode(String mobile, String transitionalType);

        void bindPhone(String mobile, String code);

        void exchangeJqCoin(String token, int jqCoinCount);

        void login(String code);

        /**
         * The argument is forwarded to the Model's getUserInfo unchanged.
         */
        void getUserInfo(String strCookie);
    }
}
