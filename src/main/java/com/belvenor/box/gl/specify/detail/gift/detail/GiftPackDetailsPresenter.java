/*
 * Presenter between the gift pack detail screen and the server. requestDetails fetches one pack
 * through the user API and exchange redeems it through the box API. Both send the token stored in
 * AccountPrefs and report back only through the view passed to the constructor. Neither method
 * keeps state between calls, so they can be called in any order and repeated.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGameGiftPackDetails;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.RxUtil;

/**
 * Loads one gift pack and exchanges it for points (the same fetch the other gift screens use).
 */
public class GiftPackDetailsPresenter {

    private GiftPackDetailsContract.GiftPackDetailsView view;

    public GiftPackDetailsPresenter(GiftPackDetailsContract.GiftPackDetailsView view) {
        this.view = view;
    }

    public void requestDetails(String giftPackId) {
        // The token is read at call time, so a sign-in made after the screen opened is still used;
        // the reply arrives in onNext and a thrown error in onError.
        RxUtil.subscribeResult(ApiClient.getInstance().getUserApi().getGameGiftPackDetails(giftPackId, AccountPrefs.getInstance().getToken()),
                new Observer<ResultContent<ResultGameGiftPackDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultGameGiftPackDetails> result) {
                        // Details are shown only when the code equals STATUS_IDLE and data is
                        // present; any other code, or a null body, shows the same load error as a
                        // failed request.
                        if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                            view.showDetails(result.getData());
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void exchange(String giftPackId) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().exchangeGift(giftPackId, AccountPrefs.getInstance().getToken()),
                new Observer<ResultContent<ResultExchange>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultExchange> result) {
                        // On STATUS_IDLE the view gets the new code first, then the copy button,
                        // then the point deduction and the exchange count step, so the code is set
                        // before the copy button appears.
                        if (result.getCode() == BoxConstants.STATUS_IDLE) {
                            view.setGiftCode(result.getData().getCode());
                            view.showCopyButton();
                            view.deductIntegral();
                            view.incrementExchangeCount();
                        }
                        // Runs for every reply, success or not, so the server's own message is
                        // shown after any state updates above.
                        view.showMessage(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error carries no server message, so a fixed string resource is shown
                        // instead.
                        view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
