/*
 * Defines the three roles of the search screen: a view that shows history, hot words and messages,
 * a presenter that loads both lists, and a remote source that feeds hot words to an observer.
 */
package com.belvenor.box.common.search;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultHotWords;

import java.util.List;

public interface SearchContract {
    interface View {
        void showHistory(List<String> words);

        void showHotWords(List<ResultHotWords.DataBean> words);

        void showMessage(String message);

        void showToast(String tips);
    }

    interface Presenter {
        void loadHotWords();

        void loadHistory();
    }

    interface RemoteSource {
        void subscribeHotWords(Observer<ResultHotWords> observer);
    }
}
