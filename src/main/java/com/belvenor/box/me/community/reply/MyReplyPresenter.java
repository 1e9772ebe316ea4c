/*
 * Makes the shop and box API calls behind the reply list screen and turns each reply into
 * ReplyListView calls. Paging is keyed by lastId: 0 loads the first page and shows the loading
 * state, and any other ID fetches the next page. onDeleteSuccess carries no reply ID, so the view
 * has to know which reply it asked to delete.
 */
package com.belvenor.box.me.community.reply;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultMyReplys;
import com.belvenor.box.bean.ResultReplyLike;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * Pages the signed-in user's replies, likes and deletes one.
 */
public class MyReplyPresenter {

    private MyReplyContract.ReplyListView view;

    public MyReplyPresenter(MyReplyContract.ReplyListView view) {
        this.view = view;
    }

    public void loadMyReplies(String token, final int lastId) {
        if (lastId == 0) {
            view.showLoading();
        }
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getMyReplies(token, lastId), new ResultObserver<ResultMyReplys>() {
            @Override
            protected void onSuccess(ResultMyReplys result) {
                view.hideLoading();
                // A non-empty page goes to showReplies. An empty page is the empty state on the
                // first page and the end of data on later pages; for example, lastId 57 with no
                // rows calls onLoadMoreEnd.
                if (!result.getData().isEmpty()) {
                    view.showReplies(result.getData());
                } else if (lastId == 0) {
                    view.showEmpty();
                } else {
                    view.onLoadMoreEnd();
                }
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                // Only a failed later page marks load-more as failed. Every failure hides the
                // loading state and shows the message.
                if (lastId != 0) {
                    view.onLoadMoreFailed();
                }
                view.showToast(message);
            }
        });
    }

    public void likeReply(String replyId, String token) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().likeReply(replyId, token), new ResultObserver<ResultReplyLike>() {
            @Override
            protected void onSuccess(ResultReplyLike result) {
                view.onLikeUpdated(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }

    public void deleteReply(String replyId, String token) {
        // The string in a successful delete reply is ignored; success alone triggers
        // onDeleteSuccess.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().deleteReply(replyId, token), new ResultObserver<ResultContent<String>>() {
            @Override
            protected void onSuccess(ResultContent<String> result) {
                view.onDeleteSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
