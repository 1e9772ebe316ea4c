/*
 * Handles the search box's search action. It records the trimmed keyword in the stored history and
 * tells the activity's history listener, if one is set. It then adds the details fragment on the
 * first search, or refreshes that fragment on later ones. The static search helper lets list taps
 * reuse this same path.
 */
package com.belvenor.box.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.search.details.SearchDetailsFragment;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.KeyboardUtil;

/**
 * 搜索框的搜索动作：记入搜索历史，打开或刷新搜索详情
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 把词填入搜索框并搜索（热词、历史点击）
     */
    static void search(SearchActivity activity, String word) {
        activity.mSearchEt.setText(word);
        // Calling onEditorAction on the EditText hands the action to its registered editor-action
        // listener, so taps run the same code as the keyboard.
        activity.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String search = v.getText().toString().trim();
        // It returns false and leaves the action unhandled for any other action, or when trimming
        // leaves nothing, as with "   ".
        if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(search)) {
            return false;
        }
        KeyboardUtil.hideKeyboard(activity);
        SearchActivity.OnNotifyChangeListener listener = activity.notifyChangeListener;
        if (SearchHistoryDao.hasKeyword(search)) {
            SearchHistoryDao.updateTime(search);
            if (listener != null) {
                listener.addHistory(search, search);
            }
        } else {
            SearchHistoryDao.insertKeyword(search);
            if (listener != null) {
                listener.updateHistory(0, search);
            }
        }
        // The first search creates the fragment and adds it into search_fl; later searches keep it
        // and only refresh it with the new word.
        if (activity.mSearchDetailsFragment == null) {
            activity.mSearchDetailsFragment = SearchDetailsFragment.newInstance(search);
            FragmentUtil.addFragment(activity.getSupportFragmentManager(), activity.mSearchDetailsFragment, R.id.search_fl);
        } else {
            activity.mSearchDetailsFragment.refresh(search);
        }
        return true;
    }
}
