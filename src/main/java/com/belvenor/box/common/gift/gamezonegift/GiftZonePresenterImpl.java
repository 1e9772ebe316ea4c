/*
 * Sits between the fragment and GiftZoneModelImpl: each public method starts one model request
 * with an anonymous Observer whose onNext passes the reply to a private handler. Each handler
 * compares the reply code with BoxConstants.STATUS_IDLE; a match forwards the data to the view or,
 * for user info, to UserState, and in the gift-list and exchange handlers any other code becomes a
 * message. Network errors on the three gift requests show a generic loading-failure message, while
 * user-info errors show nothing. The context is used only for the dialogs opened after failed
 * exchanges.
 */
package com.belvenor.box.common.gift.gamezonegift;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

public class GiftZonePresenterImpl implements GiftZoneContract.GiftZonePresenter {

    private GiftZoneContract.GiftZoneView view;
    private GiftZoneModelImpl model;
    private Context context;

    /**
     * Each presenter creates its own model.
     */
    public GiftZonePresenterImpl(GiftZoneContract.GiftZoneView view, Context context) {
        this.view = view;
        this.model = new GiftZoneModelImpl();
        this.context = context;
    }

    @Override
    public void loadGiftList(String gameId, String token) {
        model.fetchGiftList(gameId, token, new Observer<ResultGiftSearch>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultGiftSearch resultGiftSearch) {
                // Both list loads share this handler, so game and zone lists are treated alike.
                handleGiftSearch(resultGiftSearch);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleGiftSearch(ResultGiftSearch resultGiftSearch) {
        // STATUS_IDLE is the success branch; any other code shows the server's message.
        if (resultGiftSearch.getCode() == BoxConstants.STATUS_IDLE) {
            // showGifts is used for both list loads; showZoneGifts is not called here.
            view.showGifts(resultGiftSearch.getData());
        } else {
            view.showMessage(resultGiftSearch.getMessage());
        }
    }

    @Override
    public void loadZoneGiftList(String zoneId, String token) {
        model.fetchZoneGiftList(zoneId, token, new Observer<ResultGiftSearch>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultGiftSearch resultGiftSearch) {
                handleGiftSearch(resultGiftSearch);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exchangeGift(String giftId, String token) {
        model.exchangeGift(giftId, token, new Observer<ResultContent<ResultExchange>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultExchange> result) {
                handleExchangeResult(result);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On success the exchange data goes to the view, which marks the gift as claimed.
     */
    private void handleExchangeResult(ResultContent<ResultExchange> result) {
        if (result.getCode() == BoxConstants.STATUS_IDLE) {
            view.onExchangeResult(result.getData());
        } else {
            // Two specific failure codes also open a dialog: STATUS_INSTALLED opens the address
            // dialog and STATUS_CANCELLED the e-coin dialog; the server message is shown for every
            // failure code, with or without a dialog.
            if (result.getCode() == BoxConstants.STATUS_INSTALLED) {
                new WriteAddressDialog(context).show();
            }
            if (result.getCode() == BoxConstants.STATUS_CANCELLED) {
                new GetECoinDialog(context).show();
            }
            view.showMessage(result.getMessage());
        }
    }

    @Override
    public void loadUserInfo(String token) {
        model.fetchUserInfo(token, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> result) {
                handleUserInfo(result);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only a success reply updates UserState; any other code is dropped without a message.
     */
    private void handleUserInfo(ResultContent<ResultUserInfo> result) {
        if (result.getCode() == BoxConstants.STATUS_IDLE) {
            UserState.applyUserInfo(result.getData());
        }
    }
}
