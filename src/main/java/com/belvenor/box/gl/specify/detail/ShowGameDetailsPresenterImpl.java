/*
 * Two independent requests for the game details view, both sent with the token from AccountPrefs.
 * getGameDetails shows the details only for STATUS_IDLE with non-null data and falls back to the
 * empty view otherwise. shareGame claims the share reward; on success it adds the reward coins to
 * the cached UserState.coinCount string, and the server's message is shown whatever the code.
 */
package com.belvenor.box.gl.specify.detail;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.bean.ResultGetIntegral;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.gl.specify.detail.contract.ShowGameDetailsPresenter;
import com.belvenor.box.gl.specify.detail.contract.ShowGameDetailsView;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.RxUtil;

/**
 * Loads the game page and, after a share, claims the share reward (target type "2", the game).
 */
public class ShowGameDetailsPresenterImpl implements ShowGameDetailsPresenter {

    private ShowGameDetailsView view;

    public ShowGameDetailsPresenterImpl(ShowGameDetailsView view) {
        this.view = view;
    }

    @Override
    public void getGameDetails(String appId) {
        RxUtil.subscribeResult(ApiClient.getInstance().getUserApi().getGameDetails(appId, AccountPrefs.getInstance().getToken()),
                new Observer<ResultContent<ResultGameDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultGameDetails> result) {
                        // A non-success code and a missing payload both lead to the empty view,
                        // the same as a request error.
                        if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                            view.showDetails(result.getData());
                        } else {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmptyView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void shareGame(String appId, String shareType) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().getShareIntegral(AccountPrefs.getInstance().getToken(), "2", appId, shareType),
                new Observer<ResultContent<ResultGetIntegral>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultGetIntegral> result) {
                        if (result.getCode() == BoxConstants.STATUS_IDLE) {
                            // coinCount is kept as a string, so it is parsed, added to and written
                            // back: "120" plus a reward of 5 becomes "125".
                            int coin = result.getData().getShareLog().getCoin();
                            // If the cached count is not a number, parsing throws, the count keeps
                            // its old value, and the message below is still shown.
                            try {
                                UserState.coinCount = (Integer.parseInt(UserState.coinCount) + coin) + "";
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Shown for every reply, so a non-success code still surfaces the server's
                        // own message.
                        view.showMessage(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only request errors reach here; they show the local share-failure text,
                        // because there is no server message to show.
                        view.showMessage(AppUtils.getString(R.string.gl_share_game_fail_toast));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
