/*
 * Shows each hot word's keyword in the hot-word item layout. Clicks are handled by the fragment as
 * whole-item clicks and looked up by position in the same list.
 */
package com.belvenor.box.common.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultHotWords;

import java.util.List;

public class SearchHotWordAdapter extends BaseQuickAdapter<ResultHotWords.DataBean, BaseViewHolder> {
    public SearchHotWordAdapter(@Nullable List<ResultHotWords.DataBean> data) {
        super(R.layout.search_recycler_hotwords_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultHotWords.DataBean item) {
        bindHotWordItem(helper, item);
    }

    /**
     * Only the keyword text is bound; the other DataBean fields are not displayed.
     */
    protected void bindHotWordItem(BaseViewHolder helper, ResultHotWords.DataBean item) {
        helper.setText(R.id.tv_search_hotword_item_text, item.getKeyword());
    }
}
