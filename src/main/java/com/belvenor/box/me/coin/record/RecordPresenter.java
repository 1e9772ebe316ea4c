/*
 * Loads the signed-in user's earned or spent E-coin records and sends the reply to RecordView.
 * Both public methods go through load. load checks the user ID, maps the list flag to the change
 * type sent to the model, and keeps that flag for the reply, so each result reaches the matching
 * show method.
 */
package com.belvenor.box.me.coin.record;

import android.text.TextUtils;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecordPresenter {

    private RecordContract.RecordView view;
    private RecordContract.Model model;

    public RecordPresenter(RecordContract.RecordView view, RecordContract.Model model) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    public void loadGetRecords(String userId) {
        load(userId, true);
    }

    public void loadUseRecords(String userId) {
        load(userId, false);
    }

    /**
     * isGet is final because the anonymous Observer reads it when the reply arrives.
     */
    private void load(String userId, final boolean isGet) {
        // An empty user ID shows the login prompt through showMessage, not showError, and sends no
        // request.
        if (TextUtils.isEmpty(userId)) {
            view.showMessage(AppUtils.getString(R.string.please_login));
            return;
        }
        model.loadRecords(AccountPrefs.getInstance().getToken(), isGet ? "1" : "0", new Observer<ResultECoinRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultECoinRecord result) {
                // A code other than BoxConstants.STATUS_IDLE shows the server message through
                // showError, whichever list was requested.
                if (result.getCode() != BoxConstants.STATUS_IDLE) {
                    view.showError(result.getMessage());
                } else if (isGet) {
                    view.showGetRecords(result.getData());
                } else {
                    view.showUseRecords(result.getData());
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
