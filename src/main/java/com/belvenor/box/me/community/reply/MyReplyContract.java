/*
 * Declares the callbacks MyReplyPresenter uses to drive the user's reply list: loading state,
 * pages, empty and load-more end states, like and delete results, and messages.
 */
package com.belvenor.box.me.community.reply;

import com.belvenor.box.bean.ResultMyReplys;
import com.belvenor.box.bean.ResultReplyLike;

import java.util.List;

public interface MyReplyContract {

    interface ReplyListView {

        void showLoading();

        void hideLoading();

        void showReplies(List<ResultMyReplys.DataBean> replys);

        void showEmpty();

        void onLoadMoreFailed();

        void onLoadMoreEnd();

        void onLikeUpdated(ResultReplyLike.DataBean result);

        void onDeleteSuccess();

        void showToast(String content);
    }
}
