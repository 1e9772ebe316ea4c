/*
 * Presenter for the welfare screen that builds its own WelfareModel, passes each request to it
 * with an anonymous Observer, and turns the server response into calls on the view or into global
 * user state. Gift exchange reports success through showExchangeResult and any other outcome as a
 * message, opening an extra dialog for two specific codes. User info only updates UserState on
 * success. The Context is kept solely to construct those dialogs.
 */
package com.belvenor.box.game.detail.welfare;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

public class WelfarePresenter implements WelfareContract.WelfarePresenterContract {

    private WelfareContract.WelfareView view;
    private WelfareModel model;
    private Context context;

    public WelfarePresenter(WelfareContract.WelfareView view, Context context) {
        this.model = new WelfareModel();
        this.view = view;
        this.context = context;
    }

    @Override
    public void exchangeGift(String user_id, String gift_key_id) {
        model.exchangeGift(user_id, gift_key_id, new Observer<ResultContent<ResultExchange>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any transport or parsing failure shows the same generic loading-failure text
                // rather than the error itself.
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<ResultExchange> resultExchangeResultContent) {
                handleExchangeResult(resultExchangeResultContent);
            }

            // Per the code's own note, STATUS_IDLE marks a successful exchange, and only then does
            // the view receive the returned data.
            private void handleExchangeResult(ResultContent<ResultExchange> resultContent) {
                //兑换成功
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showExchangeResult(resultContent.getData());
                } else {
                    // The two dialog checks are independent ifs, and the server message is still
                    // shown after either dialog; any other failing code shows only the message.
                    if (resultContent.getCode() == BoxConstants.STATUS_INSTALLED) {
                        new WriteAddressDialog(context).show();
                    }
                    if (resultContent.getCode() == BoxConstants.STATUS_CANCELLED) {
                        new GetECoinDialog(context).show();
                    }
                    view.showMessage(resultContent.getMessage());
                }
            }
        });
    }

    @Override
    public void requestUserInfo(String user_id) {
        model.getUserInfo(user_id, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onComplete() {

            }

            // Failures are dropped without any message, so UserState keeps whatever it held
            // before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> resultUserInfoResultContent) {
                handleUserInfo(resultUserInfoResultContent);
            }

            private void handleUserInfo(ResultContent<ResultUserInfo> resultContent) {
                // Only the success code copies the returned info into the shared UserState; other
                // codes leave it as is.
                if (resultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    UserState.applyUserInfo(resultContent.getData());
                }
            }
        });

    }
}
