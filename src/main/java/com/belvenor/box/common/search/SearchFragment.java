/*
 * Drives the search screen: a three-row horizontal grid of hot words fetched remotely, and a
 * vertical list of past keywords read from a local SQLite table. onCreateView binds the views,
 * then initViews builds adapters over the fragment's own lists and creates the presenter, which
 * fills those lists back through showHistory and showHotWords. Tapping a hot word, tapping a
 * history entry or pressing the keyboard's search action all reach search(). search() records the
 * keyword, reloads history and opens a result screen chosen by the search type.
 */
package com.belvenor.box.common.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchContract.View {


    public static final String KEY_KEYWORD = "keyword";
    /**
     * Argument key written by newInstance and read in onCreate; its value picks the result screen
     * in search().
     */
    public static final String KEY_SEARCH_TYPE = "search_type";
    public static final String TYPE_GIFT = "search_gift";
    public static final String TYPE_ALL = "search_all";
    public static final String TYPE_TOPIC = "search_topic";


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so code that runs later must check them.
     */
    @BindView(R.id.rv_search_hotword)
    public RecyclerView mHotWordsRv;
    @BindView(R.id.rv_search_history)
    public RecyclerView mHistoryRv;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private Unbinder unbinder;
    private SearchHotWordAdapter hotWordAdapter;
    private SearchHistoryWordAdapter historyAdapter;
    /**
     * Each adapter is built on one of these two lists and keeps that reference. The lists are
     * therefore refilled in place with clear and addAll and never reassigned, or the adapter would
     * keep showing the old list.
     */
    private List<ResultHotWords.DataBean> hotWords = new ArrayList<>();
    private List<String> historyWords = new ArrayList<>();
    private SearchPresenterImpl presenter;
    /**
     * Replaced in onCreate by the argument that newInstance stored.
     */
    private String searchType = TYPE_ALL;

    /**
     * Passes the type through fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static SearchFragment newInstance(String searchType) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_TYPE, searchType);
        searchFragment.setArguments(bundle);
        return searchFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as newInstance sets them.
        searchType = getArguments().getString(KEY_SEARCH_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment, null);
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {
        edtSearch.setOnEditorActionListener(this);
        // Lays hot words out in three horizontal rows that scroll sideways.
        mHotWordsRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        hotWordAdapter = new SearchHotWordAdapter(hotWords);
        hotWordAdapter.bindToRecyclerView(mHotWordsRv);
        // Hot words react to whole-item clicks, while history uses child clicks so its text and
        // its delete icon can act differently.
        hotWordAdapter.setOnItemClickListener(this);

        mHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new SearchHistoryWordAdapter(historyWords);
        historyAdapter.bindToRecyclerView(mHistoryRv);
        historyAdapter.setOnItemChildClickListener(this);

        // Created after both adapters exist, because loadHistory queries the database and calls
        // showHistory at once; hot words arrive later through the observer.
        presenter = new SearchPresenterImpl(this, new HotWordsRemoteSource());
        presenter.loadHistory();
        presenter.loadHotWords();
    }

    @Override
    public void showHistory(List<String> words) {
        // Refills the shared list in place so historyAdapter sees the new rows.
        historyWords.clear();
        historyWords.addAll(words);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotWords(List<ResultHotWords.DataBean> words) {
        hotWords.clear();
        hotWords.addAll(words);
        hotWordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String tips) {
        ToastUtil.showToast(tips);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes hotWords, the same list the adapter displays.
        search(hotWords.get(position).getKeyword());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the switch so the delete branch still has the keyword after removing it from
        // the list.
        final String keyword = historyWords.get(position);
        switch (view.getId()) {
            case R.id.iv_search_history_item_delete:
                // The row leaves the screen at once, and the database delete then removes every
                // row holding this keyword.
                historyWords.remove(position);
                historyAdapter.notifyDataSetChanged();
                SearchHistoryDao.deleteKeyword(keyword);
                break;
            case R.id.tv_search_history_item_text:
                search(keyword);
                break;

        }
    }

    /**
     * Keeps one row per keyword: an existing keyword only gets a fresh timestamp, and a new one is
     * inserted. Reloading history then puts it first; for example, history [b, a] followed by a
     * search for a gives [a, b].
     */
    private void search(String keyword) {
        if (SearchHistoryDao.hasKeyword(keyword)) {
            SearchHistoryDao.updateTime(keyword);
        } else {
            SearchHistoryDao.insertKeyword(keyword);
        }
        presenter.loadHistory();

        // TYPE_ALL and TYPE_TOPIC have their own result screens; any other type takes the last branch.
        if (searchType.equals(TYPE_ALL)) {
            CommonActivity.startSearch(activity, CommonActivity.TYPE_SEARCH_COMMON, keyword);
        } else if (searchType.equals(TYPE_TOPIC)) {
            CommonActivity.startSearch(activity, CommonActivity.TYPE_SEARCH_TOPIC, keyword);
        } else {
            CommonActivity.startSearch(activity, CommonActivity.TYPE_SEARCH_GIFT, keyword);
        }
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        goBack();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and the method returns false in every
        // case, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed, so a keyword made only of spaces counts as empty and just shows the hint.
            String keyword = edtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast(AppUtils.getString(R.string.please_input_keyword));
                // Give the input field focus back shortly after the empty-keyword hint
                new Handler().postDelayed(new Runnable() {
                    // Runs 300 ms later on a Handler created on the calling thread.
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view may already be unbound if the screen was left.
                                if (edtSearch == null) {
                                    return;
                                }
                                // Makes the field focusable before asking for focus so the request
                                // can take effect.
                                edtSearch.setFocusable(true);
                                edtSearch.setFocusableInTouchMode(true);
                                edtSearch.requestFocus();
                            }
                        });
                    }
                }, 300);
            } else {
                // Hides the keyboard before starting the result screen, then clears the field.
                KeyboardUtil.hideKeyboard(activity);
                search(keyword);
                edtSearch.setText(null);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null, which the delayed focus runnable checks for.
        unbinder.unbind();
        super.onDestroyView();
    }
}
