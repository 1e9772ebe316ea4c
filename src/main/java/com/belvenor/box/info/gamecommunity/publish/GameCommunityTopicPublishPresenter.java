/*
 * Sends the editor's content to the server through two independent requests, one creating a topic
 * in a community and one replacing an existing topic's label, title and HTML. The caller supplies
 * the token. Both failures go to the same onPostTopicFailed callback, so the view cannot tell from
 * it which request failed.
 */
package com.belvenor.box.info.gamecommunity.publish;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultPostTopic;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Posts a new topic to a community or saves an edited one.
 */
public class GameCommunityTopicPublishPresenter {

    private GameCommunityTopicPublishContract.PublishView view;

    public GameCommunityTopicPublishPresenter(GameCommunityTopicPublishContract.PublishView view) {
        this.view = view;
    }

    public void postTopic(String token, String communityId, int labelId, String title, String html) {
        // The server's ResultPostTopic reply is passed whole to the view, unlike the edit path,
        // which passes nothing.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().postTopic(communityId, token, labelId, title, html), new ResultObserver<ResultPostTopic>() {
            @Override
            protected void onSuccess(ResultPostTopic result) {
                view.onPostTopicSuccess(result);
            }

            @Override
            protected void onFailure(String message) {
                view.onPostTopicFailed(message);
            }
        });
    }

    public void modifyTopic(String token, String topicId, int labelId, String title, String html) {
        // Only success matters here: the String reply body is ignored and the view just gets
        // onModifyTopicSuccess.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().modifyTopic(topicId, token, labelId, title, html), new ResultObserver<ResultContent<String>>() {
            @Override
            protected void onSuccess(ResultContent<String> result) {
                view.onModifyTopicSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.onPostTopicFailed(message);
            }
        });
    }
}
