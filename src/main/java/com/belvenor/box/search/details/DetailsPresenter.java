/*
 * Loads search details through the model and hands the view either the details or an error text.
 */
package com.belvenor.box.search.details;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSearchDetailsInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DetailsPresenter {

    private SearchDetailsContract.View view;
    private SearchDetailsContract.Model model;

    public DetailsPresenter(SearchDetailsContract.View view, SearchDetailsContract.Model model) {
        this.view = view;
        this.model = model;
        // The view gets its presenter while this constructor runs, before any load is started.
        view.setPresenter(this);
    }

    public void loadDetails(String query, String type, String userId) {
        // query, type and userId go to the model unchanged.
        model.loadDetails(query, type, userId, new Observer<ResultContent<ResultSearchDetailsInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<ResultSearchDetailsInfo> result) {
                // Details count as loaded only with the idle code and non-null data; otherwise the
                // server's message becomes the error, even when the code is idle.
                if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                    view.onDetailsLoaded(result.getData());
                } else {
                    view.onError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the generic loading-failure text.
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
