/*
 * Declares the three roles of the game detail screen: a view that shows loading, errors or
 * details, a presenter that starts a load by game id and page type, and a model that reports the
 * reply to an RxJava Observer.
 */
package com.belvenor.box.game.detail;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameDetails;

/**
 * 描述：游戏详情约束类
 */
public interface GameDetailContract {

    interface GameDetailView {

        void showLoading();

        void showError(String errorMsg);

        void showGameDetail(ResultGameDetails gameDetails);
    }

    interface GameDetailPresenter {

        void loadGameDetail(String gameId, String pageType);
    }

    interface GameDetailModel {

        void requestGameDetail(String gameId, String pageType, Observer<ResultContent<ResultGameDetails>> callback);
    }
}
