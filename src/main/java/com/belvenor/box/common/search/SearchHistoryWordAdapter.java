/*
 * Shows each past keyword in the history item layout and registers child clicks on both its text
 * and its delete icon. SearchFragment.onItemChildClick tells those two apart by view id.
 */
package com.belvenor.box.common.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;

import java.util.List;

public class SearchHistoryWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryWordAdapter(@Nullable List<String> data) {
        super(R.layout.search_recycler_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistoryItem(helper, item);
    }

    /**
     * addOnClickListener routes these clicks to the adapter's OnItemChildClickListener instead of
     * its item click listener.
     */
    protected void bindHistoryItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_history_item_text, item)
                .addOnClickListener(R.id.tv_search_history_item_text)
                .addOnClickListener(R.id.iv_search_history_item_delete);
    }
}
