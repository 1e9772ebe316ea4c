/*
 * Declares the callbacks MyTopicPresenter uses on the user's topic list: the refresh spinner,
 * showing a page, empty and load-more states, the like result, delete success and messages.
 */
package com.belvenor.box.me.community.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;

import java.util.List;

public interface MyTopicContract {

    interface MyTopicView {

        void showRefreshing();

        void hideRefreshing();

        void showTopics(List<ResultCommunityTopics.DataBean.ListBean> topics);

        void showEmpty();

        void onLoadMoreFailed();

        void onLoadMoreEnd();

        void updateLikeState(ResultTopicLike.DataBean data);

        void onDeleteSuccess();

        void showToast(String message);
    }
}
