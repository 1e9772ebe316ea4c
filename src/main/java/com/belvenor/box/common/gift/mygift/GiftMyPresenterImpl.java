/*
 * Turns the fragment's load and delete requests into model calls and maps each reply onto the
 * view. A reply counts as success only when its code equals STATUS_IDLE. For loads, the third
 * argument decides the branch. "0" means a first page, so empty data shows the empty tip. Any
 * other value means load-more, so empty data ends paging and a failure also marks the load-more as
 * failed.
 */
package com.belvenor.box.common.gift.mygift;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.RequestDeleteIds;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GiftMyPresenterImpl implements GiftMyContract.GiftMyPresenter {

    private GiftMyContract.GiftMyView view;
    private GiftMyModelImpl model;

    public GiftMyPresenterImpl(GiftMyContract.GiftMyView view) {
        this.view = view;
        model = new GiftMyModelImpl();
    }

    @Override
    public void loadGifts(String token, String start, String limit) {
        model.fetchGifts(token, start, limit, new Observer<ResultMyGiftNew>() {
            @Override
            public void onNext(ResultMyGiftNew result) {
                handleResult(result);
            }

            // A load-more sent with "42" whose reply has the success code and an empty data list
            // calls loadMoreEnd; the same reply to a "0" request calls showEmpty.
            private void handleResult(ResultMyGiftNew result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        if (!limit.equals("0")) {
                            view.loadMoreEnd();
                        } else {
                            view.showEmpty();
                        }
                    } else {
                        view.showGifts(result.getData());
                    }
                } else {
                    // A non-success code shows the server message; for a first page nothing else
                    // changes in the view.
                    view.showMessage(result.getMessage());
                    if (!limit.equals("0")) {
                        view.loadMoreFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request shows a generic loading-failure message instead of a server
                // one.
                t.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
                if (!limit.equals("0")) {
                    view.loadMoreFailed();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void deleteGifts(String token, List<Integer> ids) {
        // The ids are wrapped in RequestDeleteIds and serialised by Gson into a UTF-8 JSON body.
        RequestDeleteIds params = new RequestDeleteIds(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        model.deleteGifts(token, body, new Observer<ResultContent<String>>() {
            @Override
            public void onNext(ResultContent<String> result) {
                handleDeleteResult(result);
            }

            private void handleDeleteResult(ResultContent<String> result) {
                // Only a success code lets the view remove the selected rows; otherwise the
                // selection stays and the server message is shown.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onDeleteSuccess();
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

}
