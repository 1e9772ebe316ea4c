/*
 * Shows the search landing page: a sideways-scrolling grid of hot words supplied through
 * SearchPresenter, and a vertical list of past searches read from SearchHistoryDao. Creating the
 * view binds it, builds and starts the presenter and registers with the host SearchActivity for
 * history updates. Results come back through onHotWordsLoaded and onError. updateHistory and
 * addHistory edit the history adapter in place.
 */
package com.belvenor.box.search;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.search.details.SearchDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment
        implements SearchActivity.OnNotifyChangeListener, SearchContract.View {


    @BindView(R.id.rv_search_hotword)
    public RecyclerView mHotWordsRv;
    @BindView(R.id.rv_search_history)
    public RecyclerView mHistoryRv;
    BaseAdapter<String> historyAdapter;//搜索历史
    private SearchPresenter presenter;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment, null);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {
        // the presenter hands itself back through setPresenter
        new SearchPresenter(this, new SearchModel());
        // This line must run after the constructor call above has filled presenter; moved earlier,
        // presenter would still be null.
        presenter.start();
        ((SearchActivity) getActivity()).setOnNotifyChangeListener(this);
        List<String> datas = new ArrayList<>();
        // Each row's keywords column is copied into datas in cursor order. The cursor is closed
        // once it is exhausted, and an empty table gives an empty history list.
        Cursor cursor = SearchHistoryDao.queryKeywords();
        while (cursor.moveToNext()) {
            datas.add(cursor.getString(cursor.getColumnIndex(SearchHistoryDao.KEYWORDS_COLUMN)));
        }
        cursor.close();
        // With HORIZONTAL orientation the span count of 3 means three rows, and the hot words fill
        // columns that scroll sideways.
        mHotWordsRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        mHistoryRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new HistoryAdapter(this, getActivity(),
                R.layout.search_recycler_history_item, datas);
        mHistoryRv.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        mHistoryRv.setAdapter(historyAdapter);
    }


    /*进入详情界面*/
    private void showDetailsFragment(SearchDetailsFragment fragment) {
        SearchDetailsFragment detailsFragment = fragment;
        FragmentUtil.addFragment(getActivity().getSupportFragmentManager(), detailsFragment, R.id.search_fl);
    }

    //显示热词
    private void showHotWords(List<ResultHotWords.DataBean> datas) {
        // Each load installs a new adapter in place of the old one, so repeated results never pile
        // up in the grid.
        BaseAdapter hotWordsAdapter = new HotWordsAdapter(this, getActivity(),
                R.layout.search_recycler_hotwords_item, datas);
        mHotWordsRv.setAdapter(hotWordsAdapter);
    }

    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHotWordsLoaded(List<ResultHotWords.DataBean> hotWords) {
        Log.e("====hotwords", hotWords.toString());
        showHotWords(hotWords);
    }


    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String content) {
        ToastUtil.showToast(content);
    }

    @Override
    public void updateHistory(int position, String history) {
        // Reached through the OnNotifyChangeListener registered in initViews. The index is passed
        // unchanged to insertItem.
        historyAdapter.insertItem(position, history);
    }


    @Override
    public void addHistory(String search, String searchDeleteItem) {
        // Argument order is kept: the new search first, then the entry to drop.
        historyAdapter.replaceItem(search, searchDeleteItem);
    }



    @Override
    public void onDestroyView() {
        // After this, mHotWordsRv and mHistoryRv stay null until onCreateView binds a new view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
