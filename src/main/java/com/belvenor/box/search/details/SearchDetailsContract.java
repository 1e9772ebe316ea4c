/*
 * Pairs the search details page's view callbacks with the model that fetches details for a query,
 * type and user id. DetailsPresenter connects the two and registers itself through setPresenter.
 */
package com.belvenor.box.search.details;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSearchDetailsInfo;

import io.reactivex.Observer;

public interface SearchDetailsContract {

    interface View {

        void setPresenter(DetailsPresenter presenter);

        void onDetailsLoaded(ResultSearchDetailsInfo detailsInfo);

        void onError(String message);

        void showToast(String content);
    }

    interface Model {

        void loadDetails(String query, String type, String userId, Observer<ResultContent<ResultSearchDetailsInfo>> callback);
    }
}
