/*
 * Loads the game zone detail for the view: it shows loading, asks GameZoneModel to fetch, then
 * passes either the data or an error text back to the view. Only the constructor sets the view,
 * and the callbacks use it whenever the request ends.
 */
package com.belvenor.box.info.gamezone;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

/**
 * @description 游戏专区Presenter
 */

public class GameZonePresenter implements GameZoneContract.GameZonePresenterContract {
    private GameZoneContract.GameZoneViewContract view;
    private GameZoneModel model;

    public GameZonePresenter(GameZoneContract.GameZoneViewContract view) {
        model = new GameZoneModel();
        this.view = view;
    }

    @Override
    public void loadDetail(String boxId, String zoneId) {
        view.showLoading();
        model.fetchDetail(boxId, zoneId, new Observer<ResultGameZoneDetail>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network or parsing failures show a fixed loading-failure string; the exception
                // text is only printed.
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_2));
            }

            @Override
            public void onNext(ResultGameZoneDetail result) {
                handleResult(result);
            }

            private void handleResult(ResultGameZoneDetail result) {
                // A response counts as success only when its code equals BoxConstants.STATUS_IDLE;
                // any other code shows the server's own message as the error.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showDetail(result.getData());
                } else {
                    view.showError(result.getMessage());
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
