/*
 * Declares the three roles of a password change: the fragment as view, a presenter it calls, and a
 * remote that performs the request and reports a ResultContent to an RxJava Observer.
 */
package com.belvenor.box.me.setting;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;

public interface PasswordContract {

    interface PasswordPresenter {
        void changePassword(String oldPwd, String newPwd, String token);
    }

    interface PasswordRemote {
        void changePassword(String oldPwd, String newPwd, String token, Observer<ResultContent<String>> callback);
    }

    interface PasswordView {
        void onSuccess(String message);
        void showMessage(String message);
    }
}
