/*
 * Splits the game zone screen into a view showing loading, detail or error, a presenter loading by
 * box and zone id, and a model reporting results to an Observer.
 */
package com.belvenor.box.info.gamezone;

import com.belvenor.box.bean.ResultGameZoneDetail;

import io.reactivex.Observer;

/**
 * @description 游戏专区契约类
 */

public interface GameZoneContract {
    interface GameZoneViewContract {

        void showLoading();

        void showDetail(ResultGameZoneDetail.DataBean data);

        void showError(String error);

    }

    interface GameZonePresenterContract {

        void loadDetail(String boxId, String zoneId);
    }


    interface GameZoneModelContract {
        void fetchDetail(String boxId, String zoneId, Observer<ResultGameZoneDetail> resultCallback);

    }
}
