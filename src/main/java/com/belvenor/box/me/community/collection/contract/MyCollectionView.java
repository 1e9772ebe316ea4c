/*
 * Screen callbacks for the collected-topics list, driven by MyCollectionPresenter: spinner
 * control, appending a page, empty and load-more states, like updates and toasts.
 */
package com.belvenor.box.me.community.collection.contract;

import com.belvenor.box.bean.ResultMyCollections;
import com.belvenor.box.bean.ResultTopicLike;

import java.util.List;

public interface MyCollectionView {

    void showRefreshing();

    void hideRefreshing();

    void appendCollections(List<ResultMyCollections.DataBean> collections);

    void showEmpty();

    void onLoadMoreFailed();

    void onLoadMoreEnd();

    void updateLikeState(ResultTopicLike.DataBean data);

    void showToast(String message);
}
