/*
 * Callbacks the publish presenter makes into its screen: a posted topic, a saved edit, or a
 * failure message.
 */
package com.belvenor.box.info.gamecommunity.publish;

import com.belvenor.box.bean.ResultPostTopic;

public interface GameCommunityTopicPublishContract {

    interface PublishView {

        void onPostTopicSuccess(ResultPostTopic response);

        void onModifyTopicSuccess();

        void onPostTopicFailed(String toast);
    }
}
