/*
 * Loads one page of messages of a given type through the shop API and reports the outcome to a
 * MessageView; subclasses decide how a non-empty page is displayed by implementing show. A lastId
 * of 0 marks the first page, and only the first page shows the loading indicator or the empty
 * state. Later pages signal the end or a failed load-more instead. markAsRead sends the read mark
 * for one message id.
 */
package com.belvenor.box.message;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.RxUtil;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 消息列表的加载与标记已读；回复消息和系统消息只差类型和显示方法
 */
public abstract class MessagePresenter {

    private MessageView view;

    protected MessagePresenter(MessageView view) {
        this.view = view;
    }

    protected abstract void show(List<ResultMessage.DataBean> messages);

    /**
     * lastId goes to getMessages unchanged; here only the value 0 changes how the view is driven.
     */
    public void loadMessages(String token, int type, final int lastId) {
        if (lastId == 0) {
            view.showLoading();
        }
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().getMessages(token, type, lastId), new Observer<ResultMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultMessage result) {
                // hideLoading runs on every answer, even on later pages where showLoading was
                // never called.
                view.hideLoading();
                if (result.getCode() != BoxConstants.STATUS_IDLE) {
                    onFailed(result.getMessage());
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    // Example: lastId 0 with an empty list calls showEmpty, then showLoadMoreEnd;
                    // lastId 20 with an empty list calls only showLoadMoreEnd.
                    if (lastId == 0) {
                        view.showEmpty();
                    }
                    view.showLoadMoreEnd();
                } else {
                    show(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                onFailed(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            private void onFailed(String message) {
                // A failed later page also puts load-more into its failed state before the error
                // text is shown; a failed first page only shows the error.
                if (lastId != 0) {
                    view.showLoadMoreFailed();
                }
                view.showError(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void markAsRead(String token, int id) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().markMessageRead(id, token), new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<String> result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
