/*
 * Defines the three roles of the welfare screen. A data source fetches user info and exchanges
 * gifts, delivering results to an RxJava Observer. A presenter is called by the screen with a user
 * id. A view receives the exchange result or a text message.
 */
package com.belvenor.box.game.detail.welfare;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;

public interface WelfareContract {

    interface WelfareDataSource {

        void getUserInfo(String user_id, Observer<ResultContent<ResultUserInfo>> observer);

        void exchangeGift(String user_id, String gift_key_id, Observer<ResultContent<ResultExchange>> observer);

    }

    interface WelfarePresenterContract {

        void requestUserInfo(String user_id);

        void exchangeGift(String user_id, String gift_key_id);
    }

    interface WelfareView {

        void showExchangeResult(ResultExchange result);

        void showMessage(String msg);
    }
}
