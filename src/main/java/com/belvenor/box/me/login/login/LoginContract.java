package com.belvenor.box.me.login.login;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;

/**
 * 描述：登录模块接口类
 */
public interface LoginContract {

    /**
     * The fragment implements these callbacks, and the presenter calls them.
     */
    interface LoginContractView {

        /**
         * 成功发送验证码
         */
        void onVerificationCodeSent();

        /**
         * 发送验证码失败
         * @param message   错误提示信息
         */
        void onVerificationCodeFailed(String message);

        /**
         * 显示提示信息
         * @param message 提示信息
         */
        void showMessage(String message);

        /**
         * 登录成功
         * @param data  登录token等信息
         */
        void onLoginSucceeded(ResultLogin data);

        /**
         * 密码登录失败
         * @param message 错误提示信息
         */
        void onPasswordLoginFailed(String message);

        /**
         * 获取用户信息成功
         * @param data 用户信息
         */
        void onUserInfoLoaded(ResultUserInfo data);

        /**
         * 获取用户信息失败
         * @param message 错误提示信息
         */
        void onUserInfoFailed(String message);
    }

    /**
     * fetchUserInfo expects the token from a successful login. The fragment calls it from
     * onLoginSucceeded.
     */
    interface LoginContractPresenter {

        /**
         * 发送登录验证码
         * @param phone  手机号码
         * @param type 业务类型
         */
        void sendVerificationCode(String phone, String type);

        /**
         * 使用账号密码登录
         * @param username  账号
         * @param password  密码
         */
        void loginByPassword(String username,String password);

        /**
         * 使用手机号，验证码登录
         * @param mobile    手机号
         * @param code      验证码
         */
        void loginByPhone(String mobile, String code);

        /**
         * 获取用户信息
         * @param userToken 用户令牌
         */
        void fetchUserInfo(String userToken);
    }

    /**
     * Every call reports its outcome through the callback passed in, not through a return value.
     */
    interface LoginContractModel {
        /**
         * type is forwarded unchanged to the request.
         */
        void sendVerificationCode(String phone, String type,Observer<ResultContent<String>> loadCallback);

        void loginByPassword(String username, String password, Observer<ResultContent<ResultLogin>> callback);

        void loginByPhone(String mobile, String code, Observer<ResultContent<ResultLogin>> callback);

        void getUserInfo(String userToken, Observer<ResultContent<ResultUserInfo>> callback);
    }
}
