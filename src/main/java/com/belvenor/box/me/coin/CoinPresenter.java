/*
 * Loads the signed-in user's E-coin tasks and sends the outcome to CoinView. The constructor
 * registers the presenter with the view. loadTasks first checks that there is a user ID, then
 * calls the model with the stored account token. The reply ends up as a task list, a server
 * message, or a null list on error.
 */
package com.belvenor.box.me.coin;

import android.text.TextUtils;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultTask;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CoinPresenter {

    private CoinContract.CoinView view;
    private CoinContract.Model model;

    public CoinPresenter(CoinContract.CoinView view, CoinContract.Model model) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    /**
     * @param userId 当前登录用户的ID，未登录时为空
     */
    public void loadTasks(String userId) {
        // An empty or null user ID stops here with the login prompt, and no request is sent.
        if (TextUtils.isEmpty(userId)) {
            view.showMessage(AppUtils.getString(R.string.please_login));
            return;
        }
        model.loadTasks(AccountPrefs.getInstance().getToken(), new Observer<ResultTask>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultTask result) {
                // Only a code equal to BoxConstants.STATUS_IDLE counts as success; any other code
                // shows the server's message instead of a list.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showTasks(result.getData());
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the stream becomes showTasks(null), which the view contract
                // treats as a failed load.
                view.showTasks(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
