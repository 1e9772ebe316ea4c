/*
 * Pads every item of a horizontal list with spacing on its left and also gives the last item
 * spacing on its right, so there is a gap before each item and one after the end.
 */
package com.belvenor.box.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * package：com.belvenor.box.view
 * describe：游戏项的首位的空隙
 */
public class GapIntroductionItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public GapIntroductionItemDecoration(int spacing) {
        this.spacing = spacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with spacing 10 and three items: each item is pushed 10 to the right, and the
        // third also gets 10 on its right.
        outRect.left = spacing;
        //末尾添加右间距
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;
        }

    }
}
