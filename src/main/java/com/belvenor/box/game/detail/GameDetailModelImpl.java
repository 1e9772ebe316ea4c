/*
 * Supplies game details for a game id and page type: it gets the details observable from the
 * shared API client's user API and passes it, with the caller's observer, to
 * RxUtil.subscribeResult to be subscribed.
 */
package com.belvenor.box.game.detail;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * 描述：游戏详情model实现类
 */
public class GameDetailModelImpl implements GameDetailContract.GameDetailModel {

    @Override
    public void requestGameDetail(String gameId, String pageType, Observer<ResultContent<ResultGameDetails>> callback) {
        Observable<ResultContent<ResultGameDetails>> observable = ApiClient.getInstance().getUserApi().getGameDetails(gameId, pageType);

        RxUtil.subscribeResult(observable, callback);
    }
}
