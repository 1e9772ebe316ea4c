/*
 * Callbacks the topic list presenter makes into its screen: a loaded page, a failed or ended page
 * load, a like result, or a toast.
 */
package com.belvenor.box.info.gamecommunity.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;

public interface GameCommunityTopicContract {

    interface TopicListView {

        void onTopicsLoaded(ResultCommunityTopics.DataBean dataBean);

        void onLoadMoreFailed();

        void onLoadMoreEnd();

        void onLikeResult(ResultTopicLike.DataBean data);

        void showToast(String msg);
    }
}
