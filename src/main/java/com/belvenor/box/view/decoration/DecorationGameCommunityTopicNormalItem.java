/*
 * Item decoration that sets only the top offset to a fixed pixel margin, so the first row gets it
 * as well.
 */
package com.belvenor.box.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Topic rows: the given margin above every row.
 */
public class DecorationGameCommunityTopicNormalItem extends RecyclerView.ItemDecoration {

    private final int margin;

    public DecorationGameCommunityTopicNormalItem(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The other sides keep the zero that RecyclerView passes in.
        outRect.top = margin;
    }
}
