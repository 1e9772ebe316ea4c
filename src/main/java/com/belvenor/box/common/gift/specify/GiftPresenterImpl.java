/*
 * Links the gift list view to the model and turns every server reply into view callbacks. Replies
 * with code STATUS_IDLE take the success path, and any other code or a thrown error becomes a
 * toast. A list reply always ends with hideRefresh, and only requests for a later page report
 * onLoadMoreFailed. An exchange reply may also open an address dialog or a coin dialog, depending
 * on its code. Observer subscribe and complete events are ignored, and user-info errors are
 * dropped silently.
 */
package com.belvenor.box.common.gift.specify;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

/**
 * 游戏礼包Presenter
 */

public class GiftPresenterImpl implements GiftSpecifyContract.GiftPresenter {

    private GiftSpecifyContract.GiftView view;
    private GiftModelImpl model;

    private Context context;

    /**
     * The Context is used only to build the dialogs that exchange replies can open.
     */
    public GiftPresenterImpl(GiftSpecifyContract.GiftView view, Context context) {
        this.view = view;
        model = new GiftModelImpl();
        this.context = context;
    }

    @Override
    public void requestGifts(String listType, String token, final String lastId) {
        model.loadGifts(listType, token, lastId, new Observer<ResultGift>() {
            @Override
            public void onNext(ResultGift bean) {
                handleGiftList(bean);
            }

            private void handleGiftList(ResultGift bean) {
                if (bean.getCode() == BoxConstants.STATUS_IDLE) {
                    // An empty or missing page counts as the end of the list, so onGiftsLoaded
                    // never receives an empty list.
                    if (bean.getData() == null || bean.getData().size() < 1)
                        view.onLoadMoreEnd();
                    else
                        view.onGiftsLoaded(bean.getData());
                }
                else {
                    view.showError(bean.getMessage());
                    // A failed first page only shows the error, because no load-more is in
                    // progress to be marked as failed.
                    if (!lastId.equals("0"))
                        view.onLoadMoreFailed();
                }
                // The spinner stops after every reply, whether it succeeded or failed.
                view.hideRefresh();
            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
                // The same first-page rule applies when the request throws instead of returning an
                // error code.
                if (!lastId.equals("0"))
                    view.onLoadMoreFailed();
                view.hideRefresh();
            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void requestExchange(String giftId, String token) {
        model.exchangeGift(giftId, token, new Observer<ResultContent<ResultExchange>>() {
            @Override
            public void onNext(ResultContent<ResultExchange> bean) {
                handleExchangeResult(bean);
            }

            private void handleExchangeResult(ResultContent<ResultExchange> bean) {
                // Only a success code reaches onExchangeSuccess. Every other code shows the server
                // message as a toast.
                if (bean.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onExchangeSuccess(bean.getData());
                }
                else {
                    // These two codes also open a dialog before the toast: one for entering an
                    // address and one for getting coins.
                    if (bean.getCode() == BoxConstants.STATUS_INSTALLED) {
                        new WriteAddressDialog(context).show();
                    }
                    if (bean.getCode() == BoxConstants.STATUS_CANCELLED) {
                        new GetECoinDialog(context).show();
                    }
                    view.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void requestUserInfo(String token) {
        model.getUserInfo(token, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onNext(ResultContent<ResultUserInfo> bean) {
                handleUserInfoResult(bean);
            }

            private void handleUserInfoResult(ResultContent<ResultUserInfo> bean) {
                // User info is applied only on a success code. Other codes and errors leave the
                // stored state unchanged.
                if (bean.getCode() == BoxConstants.STATUS_IDLE) {
                    UserState.applyUserInfo(bean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

        });
    }
}
