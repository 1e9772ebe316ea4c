/*
 * Display callbacks that MessagePresenter drives while loading a paged message list.
 */
package com.belvenor.box.message;

/**
 * 消息列表页面（回复、系统）共同的视图接口
 */
public interface MessageView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showLoadMoreFailed();

    void showLoadMoreEnd();

    void showError(String err);
}
