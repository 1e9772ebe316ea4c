/*
 * Loads the signed-in user's gifts and sends either the list or an error text to GiftView. The
 * constructor registers the presenter with the view. loadGifts checks the user ID, then calls the
 * model with the stored token.
 */
package com.belvenor.box.me.gift;

import android.text.TextUtils;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GiftPresenter {

    private GiftContract.GiftView view;
    private GiftContract.Model model;

    public GiftPresenter(GiftContract.GiftView view, GiftContract.Model model) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    public void loadGifts(String userId) {
        // An empty user ID reports the login prompt as an error and sends no request.
        if (TextUtils.isEmpty(userId)) {
            view.showError(AppUtils.getString(R.string.please_login));
            return;
        }
        model.loadGifts(AccountPrefs.getInstance().getToken(), new Observer<ResultMyGiftNew>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultMyGiftNew result) {
                // Success needs both a code equal to BoxConstants.STATUS_IDLE and a non-null list,
                // so this presenter never passes null to showGifts; an empty list still passes.
                if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                    view.showGifts(result.getData());
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors show a fixed loading-failure string, not the exception text.
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
