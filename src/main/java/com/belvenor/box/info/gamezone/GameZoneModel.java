/*
 * Fetches the game zone detail for a box and zone id through the shared API client; RxUtil
 * subscribes the given Observer to that request.
 */
package com.belvenor.box.info.gamezone;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * @description 游戏专区Model
 */

public class GameZoneModel implements GameZoneContract.GameZoneModelContract {
    @Override
    public void fetchDetail(String boxId, String zoneId, Observer<ResultGameZoneDetail> resultCallback) {
        RxUtil.subscribeData(ApiClient.getInstance().getBoxApi().getGameZoneDetail(boxId, zoneId), resultCallback);
    }
}
