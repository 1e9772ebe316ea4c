/*
 * Passes search, exchange and user-info requests to a SearchRepository and sends each reply either
 * to the view or to the shared UserState. Each request takes an RxJava Observer in which only
 * onNext and onError do anything. A reply counts as success only when its code equals
 * BoxConstants.STATUS_IDLE. On success the data goes to the view or to UserState; on any other
 * code the server message is shown. The Context is used only to build the dialogs that the
 * exchange flow can open.
 */
package com.belvenor.box.common.search.common;

import android.content.Context;

import io.reactivex.Observer;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultCommonSearch;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

public class SearchCommonPresenter implements SearchContract.SearchPresenter {

    private SearchContract.SearchView view;
    private SearchRepository repository;
    private Context context;

    /**
     * The presenter creates its own SearchRepository, so callers cannot pass in a different data
     * source.
     */
    public SearchCommonPresenter(SearchContract.SearchView view, Context context) {
        this.view = view;
        repository = new SearchRepository();
        this.context = context;
    }

    @Override
    public void fetchUserInfo(String token) {
        // Nothing reaches the view from this request: a failure or a non-idle code is dropped
        // silently, and only a successful reply updates UserState.
        repository.getUserInfo(token, new Observer<ResultContent<ResultUserInfo>>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> content) {
                if (content.getCode() == BoxConstants.STATUS_IDLE) {
                    UserState.applyUserInfo(content.getData());
                }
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
    public void search(String keyword, String token) {
        repository.search(keyword, token, new Observer<ResultCommonSearch>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultCommonSearch search) {
                if (search.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showSearchResult(search.getData());
                } else {
                    // Any non-idle code shows the server's own message instead of results.
                    view.showMessage(search.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures arrive here rather than in onNext, so the user
                // sees a fixed string resource instead of a server message.
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exchange(String giftId, String token) {
        repository.exchange(giftId, token, new Observer<ResultContent<ResultExchange>>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultExchange> content) {
                if (content.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onExchangeSuccess(content.getData());
                } else {
                    // The dialogs open before the message is shown, so the user sees both. For
                    // example, a reply with code STATUS_CANCELLED opens GetECoinDialog and then
                    // shows content.getMessage(). Any other failing code only shows the message.
                    if (content.getCode() == BoxConstants.STATUS_INSTALLED) {
                        new WriteAddressDialog(context).show();
                    }
                    if (content.getCode() == BoxConstants.STATUS_CANCELLED) {
                        new GetECoinDialog(context).show();
                    }
                    view.showMessage(content.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
