/*
 * Drives topic search and topic liking for a SearchTopicView. Paging is keyed by lastId: 0 marks
 * the first request and any other value a later page, and that value decides which loading, empty,
 * end or failure state the view gets. Both calls go through RxUtil.subscribeResult with a
 * ResultObserver that splits the outcome into onSuccess and onFailure.
 */
package com.belvenor.box.common.search.topic;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * Searches topics by keyword, page by page, and likes one.
 */
public class SearchTopicPresenter {

    private SearchTopicContract.SearchTopicView view;

    public SearchTopicPresenter(SearchTopicContract.SearchTopicView view) {
        this.view = view;
    }

    public void searchTopics(String token, String keyword, final int lastId) {
        if (lastId == 0) {
            view.showLoading();
        }
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().searchTopics(token, keyword, lastId), new ResultObserver<ResultContent<List<ResultCommunityTopics.DataBean.ListBean>>>() {
            @Override
            protected void onSuccess(ResultContent<List<ResultCommunityTopics.DataBean.ListBean>> result) {
                view.hideLoading();
                // Non-empty data is always shown. An empty reply with lastId 0 means nothing
                // matched at all, while an empty later page means the list has ended.
                if (!result.getData().isEmpty()) {
                    view.showTopics(result.getData());
                } else if (lastId == 0) {
                    view.showEmpty();
                } else {
                    view.showLoadMoreEnd();
                }
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                // Only later pages get the load-more failure state; the toast is shown in both
                // cases.
                if (lastId != 0) {
                    view.showLoadMoreFailed();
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
