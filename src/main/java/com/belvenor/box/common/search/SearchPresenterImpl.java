/*
 * Loads the two lists for the search view: history synchronously from the SQLite DAO, and hot
 * words asynchronously from the remote source. Results reach the screen only through the
 * SearchContract.View methods, so the presenter keeps no list state of its own.
 */
package com.belvenor.box.common.search;

import android.database.Cursor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl implements SearchContract.Presenter {
    private SearchContract.View view;
    private HotWordsRemoteSource source;

    public SearchPresenterImpl(SearchContract.View view, HotWordsRemoteSource source) {
        this.source = source;
        this.view = view;
    }

    @Override
    public void loadHistory() {
        List<String> keywords = new ArrayList<>();
        // The cursor is ordered newest first and the loop keeps that order, so the view shows the
        // latest search at the top.
        Cursor cursor = SearchHistoryDao.queryKeywords();
        while (cursor.moveToNext()) {
            String keyword = cursor.getString(cursor.getColumnIndex(SearchHistoryDao.KEYWORDS_COLUMN));
            keywords.add(keyword);
        }
        // queryKeywords returns the cursor open, so it is closed here once every row is read.
        cursor.close();
        view.showHistory(keywords);
    }

    @Override
    public void loadHotWords() {
        // No Disposable is kept, so the request cannot be cancelled from here.
        source.subscribeHotWords(new Observer<ResultHotWords>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResultHotWords result) {
                // Only a response whose code equals BoxConstants.STATUS_IDLE fills the grid; any
                // other code shows the response's message instead.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showHotWords(result.getData());
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Any stream error shows a fixed loading-failure text rather than the throwable's
                // details.
                view.showToast(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
