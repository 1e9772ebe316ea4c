/*
 * A vertical linear layout that never scrolls vertically by itself.
 */
package com.belvenor.box.search.details;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不滚动的竖直列表：高度由详情页控制，"查看全部"展开
 */
public class ArticleLayoutManager extends LinearLayoutManager {

    public ArticleLayoutManager(SearchDetailsFragment fragment, Context context) {
        super(context);
    }

    /**
     * Returning false stops the list from scrolling itself vertically.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
