/*
 * Sits between the login view and LoginModel: each public method starts one model request with an
 * anonymous Observer and turns its outcome into a single view callback. A reply whose code equals
 * BoxConstants.STATUS_IDLE passes its data to the view's success method. Any other code forwards
 * the reply's message, and onError sends a fixed string resource instead. onSubscribe and
 * onComplete do nothing. The view is fixed at construction.
 */
package com.belvenor.box.me.login.login;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

public class LoginPresenter implements LoginContract.LoginContractPresenter {
    /**
     * Always a LoginModel, created by the constructor.
     */
    private LoginContract.LoginContractModel model;
    private LoginContract.LoginContractView view;

    public LoginPresenter(LoginContract.LoginContractView view) {
        this.view = view;
        model = new LoginModel();
    }

    @Override
    public void sendVerificationCode(String phone, String type) {
        model.sendVerificationCode(phone, type, new Observer<ResultContent<String>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> data) {
                // Only the STATUS_IDLE code counts as sent. Any other code passes
                // data.getMessage() to onVerificationCodeFailed, for the view to show.
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onVerificationCodeSent();
                } else {
                    view.onVerificationCodeFailed(data.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request uses the fixed send_verification_code_error text, because there
                // is no server message to show.
                view.onVerificationCodeFailed(AppUtils.getString(R.string.send_verification_code_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loginByPassword(String username, String password) {
        model.loginByPassword(username, password, new Observer<ResultContent<ResultLogin>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultLogin> data) {
                handlePasswordLoginResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // Password failures go to onPasswordLoginFailed so that the view can re-enable the
                // button it disabled.
                view.onPasswordLoginFailed(AppUtils.getString(R.string.login_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void loginByPhone(String mobile, String code) {
        model.loginByPhone(mobile, code, new Observer<ResultContent<ResultLogin>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultLogin> data) {
                handlePhoneLoginResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // Phone login errors only show the login_error text, because the phone path
                // disabled nothing.
                view.showMessage(AppUtils.getString(R.string.login_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void fetchUserInfo(String userToken) {
        model.getUserInfo(userToken, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> data) {
                // On success, data.getData() is passed on as it is, and the view both applies it
                // and finishes.
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onUserInfoLoaded(data.getData());
                } else {
                    view.onUserInfoFailed(data.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse the login_error text, which keeps the whole sign-in sequence under
                // one message.
                view.onUserInfoFailed(AppUtils.getString(R.string.login_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both login results share the success callback onLoginSucceeded and differ only on failure:
     * here onPasswordLoginFailed, in handlePhoneLoginResult plain showMessage.
     */
    private void handlePasswordLoginResult(ResultContent<ResultLogin> data) {
        if (data.getCode() == BoxConstants.STATUS_IDLE) {
            view.onLoginSucceeded(data.getData());
        } else {
            view.onPasswordLoginFailed(data.getMessage());
        }
    }

    private void handlePhoneLoginResult(ResultContent<ResultLogin> data) {
        if (data.getCode() == BoxConstants.STATUS_IDLE) {
            view.onLoginSucceeded(data.getData());
        } else {
            view.showMessage(data.getMessage());
        }
    }
}
