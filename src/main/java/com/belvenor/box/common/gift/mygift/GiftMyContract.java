/*
 * Declares the three roles behind the user's gift list screen. The presenter turns load and delete
 * requests into model calls. The model reports server replies to RxJava observers. The view
 * receives the outcome as list, empty, load-more or message updates.
 */
package com.belvenor.box.common.gift.mygift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultMyGiftNew;

import java.util.List;

import okhttp3.RequestBody;

public interface GiftMyContract {

    interface GiftMyView {

        void showGifts(List<ResultMyGiftNew.DataBean> dataBeans);

        void showEmpty();

        void loadMoreFailed();

        void showMessage(String msg);

        void loadMoreEnd();

        void onDeleteSuccess();

    }

    interface GiftMyModel {

        void fetchGifts(String token, String start, String limit, Observer<ResultMyGiftNew> callback);

        void deleteGifts(String token, RequestBody body, Observer<ResultContent<String>> callback);

    }

    interface GiftMyPresenter {

        void loadGifts(String token, String start, String limit);

        void deleteGifts(String token, List<Integer> ids);

    }

}
