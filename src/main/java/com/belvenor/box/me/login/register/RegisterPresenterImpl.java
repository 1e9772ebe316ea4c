/*
 * Turns the fragment's requests into server calls and maps each reply to one view callback. Code
 * sending and checking go through the model, and a reply counts as success only when its code
 * equals BoxConstants.SUCCESS_CODE. An Observer error is replaced by a fixed localized message.
 * Registration calls the shop API directly and chains two requests: a successful registerForLogin
 * reply provides tokens, which are saved to AccountPrefs before getUserInfo fetches the profile
 * that is handed to the view.
 */
package com.belvenor.box.me.login.register;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.AppUtils;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter{

    private RegisterContract.RegisterView view;
    private RegisterContract.RegisterModel model;

    /**
     * Each presenter creates its own model and keeps the view for as long as it lives.
     */
    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
        this.model = new RegisterModelImpl();
    }

    @Override
    public void sendVerificationCode(String phone, String userValue) {
        model.sendVerificationCode(phone, userValue, new Observer<ResultContent<String>>() {

            @Override
            public void onNext(ResultContent<String> resultContent) {
                // Any other code, including a refusal, shows the server's own message; only
                // SUCCESS_CODE starts the countdown.
                if(resultContent.getCode() == BoxConstants.SUCCESS_CODE) {
                    view.onSendCodeSuccess();
                }else {
                    view.onSendCodeFailed(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached when no usable reply arrives; the exception text is replaced by a fixed
                // string.
                view.onSendCodeFailed(AppUtils.getString(R.string.send_verification_code_error));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void checkVerificationCode(String phone, String code, String userValue) {
        model.checkVerificationCode(phone, code, userValue, new Observer<ResultContent<String>>() {

            @Override
            public void onNext(ResultContent<String> resultContent) {
                // The server message is passed on with success too, though the fragment does not
                // show it.
                if(resultContent.getCode() == BoxConstants.SUCCESS_CODE) {
                    view.onCheckCodeSuccess(resultContent.getMessage());
                }else {
                    view.onCheckCodeFailed(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onCheckCodeFailed(AppUtils.getString(R.string.check_verification_code_error));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void register(String phone, String code, String pwd, String userValue) {
        ApiClient.getInstance().getShopApi()
                .registerForLogin(phone, code, pwd, userValue)
                .flatMap(new Function<ResultContent<ResultLogin>, Observable<ResultContent<ResultUserInfo>>>() {
                    @Override
                    public Observable<ResultContent<ResultUserInfo>> apply(ResultContent<ResultLogin> resultLoginResultContent) throws Exception {
                        // On a refusal the chain stops here, so getUserInfo is not requested and
                        // no token is stored.
                        if (resultLoginResultContent.getCode() != BoxConstants.SUCCESS_CODE) {
                            // A refusal has no data: its code and message go on to onNext.
                            return Observable.just((ResultContent<ResultUserInfo>) (ResultContent) resultLoginResultContent);
                        }
                        ResultLogin loginResult = resultLoginResultContent.getData();
                        // Tokens are saved before the profile request, so they remain stored even
                        // if getUserInfo later fails.
                        AccountPrefs.getInstance().setToken(loginResult.getToken());
                        AccountPrefs.getInstance().setRefreshToken(loginResult.getRefresh_token());
                        // The saved access token authorizes the profile request; its reply
                        // replaces the login reply in the stream.
                        return ApiClient.getInstance().getShopApi().getUserInfo(loginResult.getToken());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultContent<ResultUserInfo>>() {

                    @Override
                    public void onNext(ResultContent<ResultUserInfo> resultContent) {
                        // Trace: registerForLogin returns SUCCESS_CODE, the tokens are stored,
                        // getUserInfo returns SUCCESS_CODE, and onRegisterSuccess receives the
                        // profile. A refused registration or a refused profile fetch lands in the
                        // else branch with its message.
                        if (resultContent.getCode() == BoxConstants.SUCCESS_CODE) {
                            view.onRegisterSuccess(resultContent.getData());
                        } else {
                            view.onRegisterFailed(resultContent.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures of either request and exceptions thrown inside flatMap all end
                        // here and show one generic registration error.
                        throwable.printStackTrace();
                        view.showToast(AppUtils.getString(R.string.register_error));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
