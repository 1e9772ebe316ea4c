/*
 * Sends a gift-exchange request and a user-info refresh through WelfareRemoteSource, and reacts to
 * each result on the view given at construction. Exchange results are split by response code. The
 * success code hands the data to the view; two other codes first open an address or coin dialog,
 * and then the server's message is toasted. A user-info refresh writes successful data into the
 * shared UserState and ignores every other outcome, errors included. The Context is kept so that
 * dialogs can be built from inside the callbacks.
 */
package com.belvenor.box.info.gamezone.welfare;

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

public class WelfarePresenter {


    private WelfareRemoteSource remoteSource;
    private GameZoneWelfareContract.WelfareExchangeView view;
    private Context context;

    /**
     * Each presenter creates its own WelfareRemoteSource. The view and context must stay usable
     * after a request is sent, because the callbacks touch them once the response arrives.
     */
    public WelfarePresenter(GameZoneWelfareContract.WelfareExchangeView view,Context context) {
        remoteSource = new WelfareRemoteSource();
        this.view = view;
        this.context = context;
    }

    public void exchangeGift(String id, String token) {
        remoteSource.requestExchange(id, token, new Observer<ResultContent<ResultExchange>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Only the code equal to STATUS_IDLE reaches onExchangeSuccess. Any other code ends in
            // a toast of the server message, and STATUS_INSTALLED or STATUS_CANCELLED also show a
            // dialog before that toast. Example: a response with code STATUS_CANCELLED shows
            // GetECoinDialog and then toasts its message.
            public void handleExchangeResult(ResultContent<ResultExchange> resultExchangeResultContent){
                if(resultExchangeResultContent.getCode()==BoxConstants.STATUS_IDLE){
                    view.onExchangeSuccess(resultExchangeResultContent.getData());
                }else {
                    if(resultExchangeResultContent.getCode()==BoxConstants.STATUS_INSTALLED){
                        WriteAddressDialog addressDialog = new WriteAddressDialog(context);
                        addressDialog.show();
                    }
                    if(resultExchangeResultContent.getCode()==BoxConstants.STATUS_CANCELLED){
                        new GetECoinDialog(context).show();
                    }
                    view.showToast(resultExchangeResultContent.getMessage());
                }
            }

            @Override
            public void onNext(ResultContent<ResultExchange> resultExchangeResultContent) {
                handleExchangeResult(resultExchangeResultContent);
            }

            @Override
            public void onError(Throwable t) {
                // Network or parsing failures show a fixed loading-failure string instead of any
                // server message.
                t.printStackTrace();
                view.showToast(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void refreshUserInfo(final String token) {
        remoteSource.requestUserInfo(token, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> resultUserInfoResultContent) {
                handleUserInfoResult(resultUserInfoResultContent);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            // Any non-success code leaves UserState untouched, so the earlier user info stays in
            // place.
            public void handleUserInfoResult(ResultContent<ResultUserInfo> userInfoResultContent){
                if (userInfoResultContent.getCode()==BoxConstants.STATUS_IDLE) {
                    UserState.applyUserInfo(userInfoResultContent.getData());
                }
            }
        });
    }
}
