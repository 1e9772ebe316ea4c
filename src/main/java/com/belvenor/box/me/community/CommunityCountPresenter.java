/*
 * Requests the user's community counts from the shop API with the token. On success it passes the
 * data part to a MyCommunityContract.Callback; on failure it passes the message as a toast.
 */
package com.belvenor.box.me.community;

import com.belvenor.box.bean.ResultMyCommunityCount;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Loads how many topics, replies and collections the signed-in user has.
 */
public class CommunityCountPresenter {

    /**
     * Receives both outcomes; it is set once, in the constructor.
     */
    private MyCommunityContract.Callback callback;

    public CommunityCountPresenter(MyCommunityContract.Callback callback) {
        this.callback = callback;
    }

    /**
     * The token is passed on without a check, so an empty one still sends the request.
     */
    public void loadCount(String token) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getMyCommunityCount(token), new ResultObserver<ResultMyCommunityCount>() {
            @Override
            protected void onSuccess(ResultMyCommunityCount result) {
                callback.showCounts(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                callback.showToast(message);
            }
        });
    }
}
