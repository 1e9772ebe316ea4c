/*
 * Defines the three roles of the register screen: the view passes user input to the presenter, the
 * presenter has the server called and reports each outcome back to the view through a matching
 * success or failure callback. Model methods return nothing and deliver the server reply to the
 * RxJava Observer they are given.
 */
package com.belvenor.box.me.login.register;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultUserInfo;

public interface RegisterContract {

    interface RegisterPresenter {
        void sendVerificationCode(String phone, String userType);

        void checkVerificationCode(String phone, String code, String userType);

        void register(String phone, String code, String pwd, String userType);
    }

    interface RegisterModel {
        /**
         * userValue carries the same value that the presenter receives as userType.
         */
        void sendVerificationCode(String phone, String userValue, Observer<ResultContent<String>> callback);

        void checkVerificationCode(String phone, String code , String userValue, Observer<ResultContent<String>> callback);

        void register(String phone, String code , String pwd, String userValue, Observer<ResultContent<ResultUserInfo>> callback);
    }

    interface RegisterView {
        void onSendCodeSuccess();

        void onRegisterSuccess(ResultUserInfo data);

        void onSendCodeFailed(String message);

        void showToast(String message);

        void onCheckCodeSuccess(String message);

        void onCheckCodeFailed(String message);

        void onRegisterFailed(String message);
    }
}
