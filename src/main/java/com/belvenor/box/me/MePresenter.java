/*
 * Each request method passes its arguments to the Model with a new anonymous Observer; onNext
 * hands the reply to a local handleResult that calls exactly one View method, and onError reports
 * a fallback text. The presenter holds just the model and view given to its constructor and
 * neither is ever replaced, so all callbacks reach that one view. The one shared state it writes
 * is UserState.platformCoinCount, set on a successful coin exchange before the view is told.
 * Nothing enforces an order between calls, so several requests can be pending at once.
 */
package com.belvenor.box.me;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchangeJqCoin;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

/**
 * Turns Model results into View calls. A reply counts as success only when its code equals
 * BoxConstants.STATUS_IDLE. The Disposable from onSubscribe is not kept, so requests run until
 * they complete or fail.
 */
public class MePresenter implements MeContract.Presenter {

    /**
     * Typed as the contract, though the constructor accepts only a MeModel.
     */
    private MeContract.Model model;
    /**
     * Never cleared or null-checked, so a reply arriving late still calls this view.
     */
    private MeContract.View view;

    /**
     * Both references are stored as given; a null view would only fail when a reply arrives.
     */
    public MePresenter(MeModel meModel, MeContract.View view) {
        this.model = meModel;
        this.view = view;
    }

    @Override
    public void checkVersion(String appId, String version, String channel) {
        model.checkVersion(appId, version, channel, new Observer<ResultContent<ResultVersion>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<ResultVersion> resultContentResultVersion) {
                handleResult(resultContentResultVersion);
            }

            // A helper on the anonymous Observer, called only from onNext. Example: code equal to
            // STATUS_IDLE calls onVersionLoaded with the data; any other code calls onError with
            // the server's message; neither value is null-checked before it is passed on.
            public void handleResult(ResultContent<ResultVersion> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onVersionLoaded(resultContent.getData());
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other requests, a failure here shows a fixed literal text and prints
                // no stack trace.
                view.onError("出错咯,请稍后再试!");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getBindUser(String token) {
        model.getBindUser(token, new Observer<ResultContent<ResultUserBind>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserBind> resultContentResultUserBind) {
                handleResult(resultContentResultUserBind);
            }

            // Success passes the bind record to onBindInfoLoaded; the record is passed on without
            // a null check.
            public void handleResult(ResultContent<ResultUserBind> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onBindInfoLoaded(resultContent.getData());
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request itself ends in the same resource text; the cause is
                // only printed.
                e.printStackTrace();
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendValidationCode(String mobile, String transitionalType) {
        // The transitionalType string is passed through; its allowed values are not checked here.
        model.sendValidationCode(mobile, transitionalType, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> stringResultContent) {
                handleResult(stringResultContent);
            }

            public void handleResult(ResultContent<String> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    // The reply's String data is ignored; the user sees a local resource text
                    // instead.
                    view.onCodeSent(AppUtils.getString(R.string.has_been_sent_validation_code));
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void bindPhone(String mobile, String code) {
        model.bindPhone(mobile, code, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<String> stringResultContent) {
                handleResult(stringResultContent);
            }

            public void handleResult(ResultContent<String> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    // No reply data is passed on; the view only learns that binding succeeded.
                    view.onBindSuccess();
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exchangeJqCoin(String token, int jqCoinCount) {
        model.exchangeJqCoin(token, jqCoinCount, new Observer<ResultContent<ResultExchangeJqCoin>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultExchangeJqCoin> resultContentResultExchangeJqCoin) {
                handleResult(resultContentResultExchangeJqCoin);
            }

            public void handleResult(ResultContent<ResultExchangeJqCoin> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    // Writes the server's to_amount into static UserState before notifying, so the
                    // view can read the new total there; a success reply with null data throws
                    // NullPointerException here and onExchangeSuccess is not called.
                    UserState.platformCoinCount = resultContent.getData().getTo_amount();
                    view.onExchangeSuccess();
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // If the exchange request fails, UserState is left as it was.
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void login(String code) {
        // The code argument goes straight to the Model; an empty or null code is not rejected
        // here.
        model.login(code, new Observer<ResultContent<ResultLogin>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultLogin> resultContentResultLogin) {
                handleResult(resultContentResultLogin);
            }

            public void handleResult(ResultContent<ResultLogin> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    // Hands ResultLogin to the view as is; nothing from the login is stored by the
                    // presenter.
                    view.onLoginSuccess(resultContent.getData());
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUserInfo(String strCookie) {
        // strCookie reaches the Model's getUserInfo unchanged.
        model.getUserInfo(strCookie, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> resultContentResultUserInfo) {
                handleResult(resultContentResultUserInfo);
            }

            public void handleResult(ResultContent<ResultUserInfo> resultContent) {
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onUserInfoLoaded(resultContent.getData());
                } else {
                    view.onError(resultContent.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Same fallback as the other shop requests; the view cannot tell a failed user
                // info load from other failures by this text alone.
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
