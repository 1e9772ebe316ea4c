/*
 * Adds spacing only at the two ends of a horizontal list: left of the first item and right of the
 * last. Items in between get no offset, and a one-item list gets both gaps.
 */
package com.belvenor.box.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * package：com.belvenor.box.view
 */
public class GapItemLeftRightDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;

    /**
     * 水平间距
     */
    public GapItemLeftRightDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With four items, only position 0 gets a left gap and only position 3 gets a right gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        //末尾添加右间距
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;

        }
    }
}
