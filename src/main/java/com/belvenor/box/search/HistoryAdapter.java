/*
 * Binds each stored search keyword to a row. Tapping the row searches for it again through
 * SearchEditorActionListener.search. Tapping the delete icon removes the keyword from the stored
 * history and from the list.
 */
package com.belvenor.box.search;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.common.search.history.SearchHistoryDao;

import java.util.List;

/**
 * 搜索历史：点击再次搜索，点击删除图标删除该条
 */
public class HistoryAdapter extends BaseAdapter<String> {

    private FragmentActivity activity;

    public HistoryAdapter(SearchFragment fragment, FragmentActivity activity, int layoutId, List<String> items) {
        super(activity, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, final String item) {
        viewHolder.setText(R.id.tv_search_history_item_text, item)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter's activity to be a SearchActivity.
                        SearchEditorActionListener.search((SearchActivity) activity, item);
                    }
                })
                .setOnClickListener(R.id.iv_search_history_item_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchHistoryDao.deleteKeyword(item);
                        // The stored entry is deleted before the row. indexOf finds the first
                        // equal string, so with duplicate keywords the first copy leaves the list.
                        removeItem(items.indexOf(item));
                    }
                });
    }
}
