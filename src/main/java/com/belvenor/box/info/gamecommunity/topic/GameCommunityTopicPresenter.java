/*
 * Talks to the server for a community's topic list: getTopics fetches one page keyed by lastId,
 * and likeTopic sends a like for one topic. The caller passes the token and every paging value, so
 * the presenter keeps no state between pages.
 */
package com.belvenor.box.info.gamecommunity.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Pages a community's topics (all, excellent or one label) and likes a topic.
 */
public class GameCommunityTopicPresenter {

    private GameCommunityTopicContract.TopicListView view;

    public GameCommunityTopicPresenter(GameCommunityTopicContract.TopicListView view) {
        this.view = view;
    }

    /**
     * @param type 0 全部, 1 精选, 2 标签 labelId
     */
    public void getTopics(String communityId, String token, int type, int labelId, int lastId, int orderType) {
        // The same call serves the first page and later ones, with lastId, type, labelId and
        // orderType passed straight through, so an empty list reports onLoadMoreEnd even on a
        // first load.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().getCommunityTopics(communityId, token, type, labelId, lastId, orderType),
                new ResultObserver<ResultCommunityTopics>() {
                    @Override
                    protected void onSuccess(ResultCommunityTopics result) {
                        // An empty page ends paging; onTopicsLoaded needs at least one topic.
                        if (result.getData().getList().isEmpty()) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onTopicsLoaded(result.getData());
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // The page load is marked failed before the toast, so the view first ends
                        // its loading and then shows the server's message.
                        view.onLoadMoreFailed();
                        view.showToast(message);
                    }
                });
    }

    public void likeTopic(String topicId, String token) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().likeTopic(topicId, token), new ResultObserver<ResultTopicLike>() {
            @Override
            protected void onSuccess(ResultTopicLike result) {
                // Only the reply's DataBean is handed to the view.
                view.onLikeResult(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
