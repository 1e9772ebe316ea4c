/*
 * View side of the topic search. SearchTopicPresenter calls these to show loading, results, an
 * empty first page, the end or failure of a later page, a like result and toast messages.
 */
package com.belvenor.box.common.search.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;

import java.util.List;

public interface SearchTopicContract {

    interface SearchTopicView {

        void showLoading();

        void hideLoading();

        void showTopics(List<ResultCommunityTopics.DataBean.ListBean> topics);

        void showEmpty();

        void showLoadMoreFailed();

        void showLoadMoreEnd();

        void updateLikeState(ResultTopicLike.DataBean data);

        void showToast(String msg);
    }
}
