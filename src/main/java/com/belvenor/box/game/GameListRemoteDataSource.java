/*
 * Serves the game list from the remote API: each fetch gets the call's observable from the shared
 * client and hands it with the caller's observer to RxUtil.subscribeData.
 */
package com.belvenor.box.game;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class GameListRemoteDataSource implements GameListContract.GameListDataSource {

    @Override
    public void fetchGameTypes(String hostId, Observer<ResultGameType> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getUserApi().getGameTypes(hostId), callback);
    }

    @Override
    public void fetchGameOverviews(String id, String page, Observer<ResultGameOverview> callback) {
        // The page is passed through as a string, unchanged.
        RxUtil.subscribeData(ApiClient.getInstance().getUserApi().getGameOverviews(id, page), callback);
    }

}
