/*
 * Callback through which CommunityCountPresenter returns either the counts or an error message.
 */
package com.belvenor.box.me.community;

import com.belvenor.box.bean.ResultMyCommunityCount;

public interface MyCommunityContract {

    interface Callback {

        void showCounts(ResultMyCommunityCount.DataBean resultData);

        void showToast(String msg);
    }
}
