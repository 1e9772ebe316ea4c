/*
 * Presenter that requests share rewards through its own ShareModelImpl and turns the replies into
 * view calls. A game share passes the returned integer to shareToPlatform; an article share shows
 * a toast and, when coins were awarded, adds them to the counts cached in UserState.
 * Non-STATUS_IDLE codes and request errors become messages through showMessage.
 */
package com.belvenor.box.common.webview;

import io.reactivex.Observer;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGetIntegral;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

/**
 * desc   : 网页分享控制类
 */
public class SharePresenterImpl implements ShareContract.SharePresenter {

    private ShareContract.ShareModel model;
    private ShareContract.ShareView view;

    public SharePresenterImpl(ShareContract.ShareView view) {
        this.model = new ShareModelImpl();
        this.view = view;
    }

    @Override
    public void shareGame(String token, String shareWay) {
        model.requestGameShareCoin(token, shareWay, new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(Object value) {
                handleGameShareResult((ResultContent<Integer>) value);
            }

            public void handleGameShareResult(ResultContent<Integer> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.shareToPlatform(result.getData());
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.gl_share_game_fail_toast));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void shareArticle(String token, String wayId, String platform) {
        // The way argument is fixed to "1" for article shares; only wayId and platform come from
        // the caller.
        model.requestArticleShareCoin(token, "1", wayId, platform, new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(Object value) {
                handleArticleShareResult((ResultContent<ResultGetIntegral>) value);
            }

            public void handleArticleShareResult(ResultContent<ResultGetIntegral> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {

                    String message;
                    // A STATUS_IDLE reply must carry data with a share log; a coin count above
                    // zero selects the reward toast and adds the coins, zero or less selects the
                    // plain success toast.
                    if (result.getData().getShareLog().getCoin() > 0) {
                        int coin = result.getData().getShareLog().getCoin();
                        // For example, a coin count of 5 formats the reward string with "5" and
                        // raises both UserState counts by 5.
                        message = AppUtils.getFormattedString(R.string.info_get_integral_success_toast, coin + "");
                        addCoins(coin);
                    } else {
                        message = AppUtils.getString(R.string.info_share_article_success_toast);
                    }

                    view.showMessage(message);
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike shareGame, the error is not printed; the article-specific failure string
                // is shown.
                view.showMessage(AppUtils.getString(R.string.info_share_article_fail_toast));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * UserState keeps coinCount and dailyCoinGet as strings, so each is parsed, increased and
     * written back as text; for example "120" plus 5 becomes "125". If the first parse fails
     * neither count changes, and if only the second fails coinCount is already updated.
     */
    private void addCoins(int coins) {
        try {
            UserState.coinCount = (Integer.parseInt(UserState.coinCount) + coins) + "";
            UserState.dailyCoinGet = (Integer.parseInt(UserState.dailyCoinGet) + coins) + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
