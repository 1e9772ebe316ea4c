/*
 * Groups the model, presenter and view interfaces for sharing from a web page: the presenter calls
 * the model's reward requests with an Observer and reports back through the view's shareToPlatform
 * or showMessage.
 */
package com.belvenor.box.common.webview;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGetIntegral;

/**
 * desc   : 网页分享契约类
 */
public interface ShareContract {

    interface ShareModel {

        void requestGameShareCoin(String token, String shareWay, Observer<ResultContent<Integer>> callback);

        void requestArticleShareCoin(String token, String way, String wayId, String platform, Observer<ResultContent<ResultGetIntegral>> callback);
    }

    interface SharePresenter {

        void shareGame(String token, String shareWay);

        void shareArticle(String token, String wayId, String platform);
    }

    interface ShareView {
        /**
         * Called with the integer from a successful game-share reply.
         */
        void shareToPlatform(int coin);

        void showMessage(String message);
    }
}
