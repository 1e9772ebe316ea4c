/*
 * Makes the network calls for MyCollectionView and turns each reply into view calls. For
 * loadCollections, a lastId of 0 means a fresh first page, and any other value asks for the page
 * after that item. likeTopic passes the new like state back for the view to apply.
 */
package com.belvenor.box.me.community.collection;

import com.belvenor.box.bean.ResultMyCollections;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.me.community.collection.contract.MyCollectionView;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Pages the topics the signed-in user collected and likes one of them.
 */
public class MyCollectionPresenter {

    private MyCollectionView view;

    public MyCollectionPresenter(MyCollectionView view) {
        this.view = view;
    }

    public void loadCollections(String token, final int lastId) {
        // Only a first-page load shows the refresh spinner.
        if (lastId == 0) {
            view.showRefreshing();
        }
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getMyCollections(token, lastId), new ResultObserver<ResultMyCollections>() {
            @Override
            protected void onSuccess(ResultMyCollections result) {
                view.hideRefreshing();
                // A non-empty page is appended. An empty page means there are no collections at
                // all when lastId is 0, or the end of the list otherwise.
                if (!result.getData().isEmpty()) {
                    view.appendCollections(result.getData());
                } else if (lastId == 0) {
                    view.showEmpty();
                } else {
                    view.onLoadMoreEnd();
                }
            }

            @Override
            protected void onFailure(String message) {
                view.hideRefreshing();
                // A failed later page also marks load-more as failed. A failed first page only
                // hides the spinner and shows the toast.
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
                view.updateLikeState(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
