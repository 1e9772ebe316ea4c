/*
 * Declares the interfaces that connect the game-zone welfare screen to its data layer. A model
 * fetches user info and exchanges a gift by id and token, reporting through RxJava Observers. Two
 * view callbacks receive the results: one takes exchange results and toasts, the other takes
 * messages and dialogs.
 */
package com.belvenor.box.info.gamezone.welfare;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;

public interface GameZoneWelfareContract {
    interface WelfareModel {
        /**
         * 获取用户信息
         */
        void requestUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback);

        /**
         * 领取礼包
         *
         * @param id       礼包id
         * @param token    token
         * @param callback 回调方法
         */
        void requestExchange(String id, String token, Observer<ResultContent<ResultExchange>> callback);
    }

    interface WelfareExchangeView {
        void onExchangeSuccess(ResultExchange result);

        void showToast(String message);
    }

    interface WelfareMessageView {
        void showMessage(String message);

        void showDialog(String title, String content);
    }
}
