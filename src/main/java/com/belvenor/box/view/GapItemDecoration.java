/*
 * Spaces list items by a fixed gap along one axis, chosen at construction. In vertical mode the
 * gap goes above every item except the first and below the last. In horizontal mode it goes left
 * of every item and right of the last.
 */
package com.belvenor.box.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * package：com.belvenor.box.view
 */
public class GapItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;
    private boolean vertical;

    /**
     * @param vertical        true垂直方向，false水平方向
     * @param spacing         间距
     */
    public GapItemDecoration(int spacing, boolean vertical) {
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (vertical) {
            //非首项添加顶部间距
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
            //末尾添加底部间距
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing;
            }
        } else {
            outRect.left = spacing;
            //末尾添加右间距
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }

    }
}
