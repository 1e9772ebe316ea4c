/*
 * Two independent requests for the report screen: fetching the reasons for a target type, then
 * sending the chosen reason with free text. Every failure of either request reaches the view as a
 * toast message.
 */
package com.belvenor.box.info.gamecommunity.report;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultIllegalType;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Loads the report reasons of a topic (1) or reply (2) and sends a report.
 */
public class GameCommunityReportPresenter {

    private GameCommunityReportContract.GameCommunityReportView view;

    public GameCommunityReportPresenter(GameCommunityReportContract.GameCommunityReportView view) {
        this.view = view;
    }

    public void getReportReasons(int targetType) {
        // No token is sent for the reasons list; only the target type selects it, and the reply's
        // list goes to the view as is.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().getReportReasons(targetType), new ResultObserver<ResultIllegalType>() {
            @Override
            protected void onSuccess(ResultIllegalType result) {
                view.showReasons(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }

    public void submitReport(String token, int targetType, int reasonId, int targetId, String content) {
        // The token comes from the caller; targetId names the topic or reply and targetType says
        // which, and the reply body is ignored on success.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().report(token, targetType, reasonId, targetId, content), new ResultObserver<ResultContent<String>>() {
            @Override
            protected void onSuccess(ResultContent<String> result) {
                view.onReportSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
