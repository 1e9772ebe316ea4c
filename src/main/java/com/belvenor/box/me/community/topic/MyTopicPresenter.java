/*
 * Sends the topic list, like and delete requests behind MyTopicView and turns each reply into view
 * calls. loadTopics takes its cursor from the view. A cursor of 0 is a first page: it shows the
 * spinner, and an empty reply means no topics. Any other value is a load-more: an empty reply ends
 * paging, and a failure marks load-more failed.
 */
package com.belvenor.box.me.community.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * Pages the signed-in user's topics, likes and deletes one.
 */
public class MyTopicPresenter {

    private MyTopicContract.MyTopicView view;

    public MyTopicPresenter(MyTopicContract.MyTopicView view) {
        this.view = view;
    }

    /**
     * lastId is final so the callbacks can read it to tell a first page from a load-more.
     */
    public void loadTopics(String token, final int lastId) {
        if (lastId == 0) {
            view.showRefreshing();
        }
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getMyTopics(token, lastId), new ResultObserver<ResultContent<List<ResultCommunityTopics.DataBean.ListBean>>>() {
            @Override
            protected void onSuccess(ResultContent<List<ResultCommunityTopics.DataBean.ListBean>> result) {
                view.hideRefreshing();
                // Only non-empty pages reach showTopics, which reads the page's last item to move
                // its cursor.
                if (!result.getData().isEmpty()) {
                    view.showTopics(result.getData());
                } else if (lastId == 0) {
                    view.showEmpty();
                } else {
                    view.onLoadMoreEnd();
                }
            }

            @Override
            protected void onFailure(String message) {
                // Hidden on every failure, whichever kind of load it was.
                view.hideRefreshing();
                if (lastId != 0) {
                    view.onLoadMoreFailed();
                }
                view.showToast(message);
            }
        });
    }

    public void likeTopic(String topicId, String token) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().likeTopic(topicId, token), new ResultObserver<ResultTopicLike>() {
            @Override
            protected void onSuccess(ResultTopicLike result) {
                // Passes back only the like data; the view applies it to the row it has stored.
                view.updateLikeState(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }

    public void deleteTopic(String topicId, String token) {
        // Deletion goes through changeTopic with the "delete" action; the returned string is
        // ignored, and only success matters.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().changeTopic("delete", topicId, token), new ResultObserver<ResultContent<String>>() {
            @Override
            protected void onSuccess(ResultContent<String> result) {
                view.onDeleteSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
