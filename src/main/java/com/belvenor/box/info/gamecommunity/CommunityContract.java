/*
 * Callbacks the community presenter makes into its page: a loading state, the loaded detail, or an
 * error message.
 */
package com.belvenor.box.info.gamecommunity;

import com.belvenor.box.bean.ResultCommunityDetail;

public interface CommunityContract {

    interface GameCommunityView {

        void showCommunityDetail(ResultCommunityDetail.DataBean data);

        void showLoading();

        void showError(String error);
    }
}
