/*
 * Drives the info screen. Each load method passes the model an anonymous RxJava Observer whose
 * onNext checks the response code and either hands the data to the view or shows the server's
 * message. The presenter holds only the view and model given to its constructor, so every result
 * is applied to that one view. Columns and the QQ group are requested with the fixed key "1", and
 * the QQ group result goes to static UserState fields instead of the view.
 */
package com.belvenor.box.info;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultInfoBanner;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.bean.ResultQqGroup;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

public class InfoPresenterImpl implements InfoContract.InfoPresenter{
    private InfoModelImpl model;
    private InfoContract.InfoView view;

    public InfoPresenterImpl(InfoContract.InfoView view, InfoModelImpl model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadBanner() {
        model.loadBanner(new Observer<ResultInfoBanner>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultInfoBanner banner) {
                handleBanner(banner);
            }

            public void handleBanner(ResultInfoBanner banner) {
                // A code equal to BoxConstants.STATUS_IDLE counts as success; any other code shows
                // the message from the same response.
                if (banner.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showBanners(banner.getData());
                } else {
                    view.showMessage(banner.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Banner failures are only printed, so the view shows nothing for them, unlike
                // loadColumns.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadColumns() {
        model.loadColumns("1", new Observer<ResultInfoColumns>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultInfoColumns columns) {
                handleColumns(columns);
            }

            public void handleColumns(ResultInfoColumns columns) {
                if (columns.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showGameZones(columns.getData());
                } else {
                    view.showMessage(columns.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A transport failure shows a generic loading-failure string, since there is no
                // server message to display.
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_2));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadColumnArticles(String columnId, String lastId) {
        // columnId and lastId are passed to the model unchanged, and lastId is captured by the
        // observer for its error handling.
        model.loadColumnArticles(columnId, lastId, new Observer<ResultInfoColumnArticles>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultInfoColumnArticles articles) {
                handleArticles(articles);
            }

            // Success with a null or empty list calls showEmptyArticles instead of showArticles,
            // so showArticles always receives at least one entry.
            public void handleArticles(ResultInfoColumnArticles articles) {
                if (articles.getCode() == BoxConstants.STATUS_IDLE) {
                    if (articles.getData() != null && !articles.getData().isEmpty()) {
                        view.showArticles(articles.getData());
                    } else {
                        view.showEmptyArticles();
                    }
                } else {
                    view.showMessage(articles.getMessage());
                    // A lastId of "0" shows only the message; any other lastId also triggers
                    // showLoadMoreError. lastId must not be null, since equals is called on it.
                    if (!lastId.equals("0"))
                        view.showLoadMoreError();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_2));
                // Same rule as for a non-success code: a transport failure with lastId "3" shows
                // the generic message and then showLoadMoreError, while "0" shows only the
                // message.
                if (!lastId.equals("0"))
                    view.showLoadMoreError();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadQqGroup() {
        model.loadQqGroup("1", new Observer<ResultContent<ResultQqGroup>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultQqGroup> resultQqGroupResultContent) {
                handleQqGroup(resultQqGroupResultContent);
            }

            public void handleQqGroup(ResultContent<ResultQqGroup> groupResultContent) {
                if (groupResultContent.getCode() == BoxConstants.STATUS_IDLE) {
                    // A success without data leaves the stored values unchanged.
                    if (groupResultContent.getData() != null) {
                        // The group number and key are copied into UserState's static
                        // qqGroupNumber and lastError; a non-success code or a failure leaves them
                        // as they were.
                        UserState.qqGroupNumber = groupResultContent.getData().getGroup_number();
                        UserState.lastError = groupResultContent.getData().getGroup_key();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadSign(String id) {
        model.loadSign(id, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> resultContent) {
                handleContent(resultContent);
            }

            public void handleContent(ResultContent<String> resultContent) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadTask(String id) {
        model.loadTask(id, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> resultContent) {
                handleContent(resultContent);
            }

            public void handleContent(ResultContent<String> resultContent) {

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
