/*
 * Pairs the gift pack view and presenter: the presenter takes an app id and answers with either
 * the list of packs or a load error.
 */
package com.belvenor.box.gl.specify.detail.gift;

import com.belvenor.box.bean.ResultGameGiftPack;

import java.util.List;

public interface GiftPackContract {

    interface GiftPackView {

        void showGiftPacks(List<ResultGameGiftPack> data);

        void showLoadError();
    }

    interface GiftPackPresenter {

        void requestGiftPacks(String appId);
    }
}
