/*
 * Loads hot words through the model and passes the view either the list or an error text.
 */
package com.belvenor.box.search;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchPresenter {

    private SearchContract.View view;
    private SearchContract.Model model;

    public SearchPresenter(SearchContract.View view, SearchContract.Model model) {
        this.view = view;
        this.model = model;
        // The view receives its presenter while this constructor runs, so the view must be able to
        // accept it at that point.
        view.setPresenter(this);
    }

    /**
     * 加载热词
     */
    public void start() {
        model.loadHotWords(new Observer<ResultHotWords>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultHotWords result) {
                // Success needs the idle code and a non-null list; an idle code with no data shows
                // the server's message as an error.
                if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                    view.onHotWordsLoaded(result.getData());
                } else {
                    view.onError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the generic loading-failure text instead of a server
                // message.
                view.onError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
