/*
 * Declares how the gift screen and its data source connect: GiftPresenter loads gifts through
 * Model and reports a list, an error or a toast to GiftView.
 */
package com.belvenor.box.me.gift;

import com.belvenor.box.bean.ResultMyGiftNew;

import java.util.List;

import io.reactivex.Observer;

public interface GiftContract {

    interface GiftView {

        void setPresenter(GiftPresenter presenter);

        void showGifts(List<ResultMyGiftNew.DataBean> list);

        void showError(String msg);

        void showToast(String msg);
    }

    interface Model {

        void loadGifts(String token, Observer<ResultMyGiftNew> callback);
    }
}
