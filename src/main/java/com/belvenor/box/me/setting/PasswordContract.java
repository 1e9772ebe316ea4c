package com.belvenor.box.me.setting;

import b.a.ai;

import com.belvenor.box.bean.ResultContent;

public interface PasswordContract {

    interface PasswordPresenter {
        void changePassword(String oldPwd, String newPwd, String token);
    }

    interface PasswordRemote {
        void changePassword(String oldPwd, String newPwd, String token, ai<ResultContent<String>> callback);
    }

    interface PasswordView {
        void onSuccess(String message);
        void showMessage(String message);
    }
}
