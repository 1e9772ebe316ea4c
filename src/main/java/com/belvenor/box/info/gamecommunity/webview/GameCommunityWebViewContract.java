/*
 * Callbacks of the topic web page, one per outcome the presenter reports: collection state, lock,
 * unlock and delete results for topics and replies, opened topic info, submitted replies, and a
 * shared showMessage for every failure.
 */
package com.belvenor.box.info.gamecommunity.webview;

import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.bean.ResultTopicCollection;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.bean.ResultTopicReply;

public interface GameCommunityWebViewContract {

    interface GameCommunityView {

        void onCollectionChanged(ResultTopicCollection.DataBean data);

        void onTopicLocked();

        void onTopicUnlocked();

        void onTopicDeleted();

        void onReplyDeleted();

        void openTopicInfo(ResultCommunityDetail.DataBean community, ResultTopicDetail.DataBean topic);

        void onReplySubmitted(ResultTopicReply.DataBean dataBean);

        void onSubReplySubmitted();

        void showMessage(String message);
    }
}
