package com.belvenor.box.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;

/**
 * Gaps of a three-column grid: the outer columns keep a margin to the screen edge, every row a gap
 * above it.
 */
public class DecorationGameListCasualGameItem extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) AppUtils.getDimen(R.dimen.dimens_5dp);
        int column = parent.getChildAdapterPosition(view) % 3;
        outRect.left = column == 0 ? gap * 2 : gap;
        outRect.right = column == 2 ? gap * 2 : gap;
        outRect.top = gap;
    }
}
