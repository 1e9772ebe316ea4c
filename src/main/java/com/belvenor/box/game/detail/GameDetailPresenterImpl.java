/*
 * Loads game details through the model and turns the outcome into exactly one view call. Each
 * loadGameDetail sends a fresh request with its own anonymous observer. A reply whose code equals
 * BoxConstants.STATUS_IDLE shows its data, any other code shows the message carried in the reply,
 * and an error from the stream shows a fixed loading-failure string after printing the stack
 * trace.
 */
package com.belvenor.box.game.detail;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

/**
 * 描述：游戏详情presenter实现类
 */
public class GameDetailPresenterImpl implements GameDetailContract.GameDetailPresenter {

    private GameDetailContract.GameDetailView view;
    private GameDetailContract.GameDetailModel model;

    public GameDetailPresenterImpl(GameDetailContract.GameDetailView view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // GameDetailModelImpl.
        model = new GameDetailModelImpl();
    }

    @Override
    public void loadGameDetail(String gameId, String pageType) {
        model.requestGameDetail(gameId, pageType, new Observer<ResultContent<ResultGameDetails>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultGameDetails> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showGameDetail(result.getData());
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_2));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
