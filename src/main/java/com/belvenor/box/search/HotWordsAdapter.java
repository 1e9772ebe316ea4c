/*
 * Binds each hot word's keyword to a row, and a tap on the row runs a search for that keyword as
 * if it had been typed into the search box.
 */
package com.belvenor.box.search;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultHotWords;

import java.util.List;

/**
 * 热词：点击即搜索
 */
public class HotWordsAdapter extends BaseAdapter<ResultHotWords.DataBean> {

    private FragmentActivity activity;

    public HotWordsAdapter(SearchFragment fragment, FragmentActivity activity, int layoutId, List<ResultHotWords.DataBean> items) {
        super(activity, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, final ResultHotWords.DataBean item) {
        viewHolder.setText(R.id.tv_search_hotword_item_text, item.getKeyword())
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This takes the same path as typing: the keyword goes into the box and
                        // the search action fires. The cast requires a SearchActivity.
                        SearchEditorActionListener.search((SearchActivity) activity, item.getKeyword());
                    }
                });
    }
}
