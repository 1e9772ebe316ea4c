/*
 * Presenter that sends gift search, gift exchange and user-info requests through a GiftRepository
 * it creates itself, and routes each reply to the SearchGiftView, a dialog or UserState. Each
 * method passes an anonymous Observer whose onNext casts the emitted value to the expected result
 * type and branches on whether its code equals BoxConstants.STATUS_IDLE. Failures that reach
 * onError show a shared loading-failure string for search and exchange, while user-info failures
 * are dropped without feedback. The view and context are held for the presenter's lifetime and
 * used from these callbacks.
 */
package com.belvenor.box.common.search.gift;

import android.content.Context;

import io.reactivex.Observer;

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

/**
 * desc   : 搜索礼物管理
 */
public class GiftPresenterImpl implements SearchGiftContract.GiftPresenter {

    private SearchGiftContract.SearchGiftView view;
    private GiftRepository model;

    private Context context;

    /**
     * The context is kept so exchange replies can build dialogs; the repository is created here
     * and not passed in, so each presenter has its own.
     */
    public GiftPresenterImpl(SearchGiftContract.SearchGiftView view, Context context) {
        this.view = view;
        this.model = new GiftRepository();

        this.context = context;
    }

    @Override
    public void search(String keyword, String instructionId) {
        // onNext casts to ResultGiftSearch, so the repository must emit that type; any other type
        // throws ClassCastException inside the callback.
        model.searchGift(keyword, instructionId, new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(Object value) {
                handleSearchResult((ResultGiftSearch) value);
            }

            public void handleSearchResult(ResultGiftSearch result) {
                // Any code other than STATUS_IDLE shows the server's message in place of results.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showResults(result.getData());
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exchange(String token, String giftId) {
        model.exchangeGift(token, giftId, new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(Object value) {
                handleExchangeResult((ResultContent<ResultExchange>) value);
            }

            public void handleExchangeResult(ResultContent<ResultExchange> result) {
                // Every code other than STATUS_IDLE ends in showError; before that,
                // STATUS_INSTALLED also opens WriteAddressDialog and STATUS_CANCELLED opens
                // GetECoinDialog, each built with the stored context.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onExchangeSuccess(result.getData());
                } else {
                    if (result.getCode() == BoxConstants.STATUS_INSTALLED) {
                        new WriteAddressDialog(context).show();
                    }
                    if (result.getCode() == BoxConstants.STATUS_CANCELLED) {
                        new GetECoinDialog(context).show();
                    }

                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadUserInfo(String token) {
        model.loadUserInfo(token, new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(Object value) {
                handleUserInfo((ResultContent<ResultUserInfo>) value);
            }

            public void handleUserInfo(ResultContent<ResultUserInfo> result) {
                // Only a STATUS_IDLE reply updates UserState; other codes leave the cached user
                // info unchanged.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    UserState.applyUserInfo(result.getData());
                }
            }

            // Errors are ignored here, so a failed load gives the view no signal.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
