/*
 * Pairs the search page's view callbacks with the model that fetches hot words; SearchPresenter
 * sits between them and registers itself through setPresenter.
 */
package com.belvenor.box.search;

import com.belvenor.box.bean.ResultHotWords;

import java.util.List;

import io.reactivex.Observer;

public interface SearchContract {

    interface View {

        void setPresenter(SearchPresenter presenter);

        void onHotWordsLoaded(List<ResultHotWords.DataBean> hotWords);

        void onError(String message);

        void showToast(String content);
    }

    interface Model {

        void loadHotWords(Observer<ResultHotWords> callback);
    }
}
