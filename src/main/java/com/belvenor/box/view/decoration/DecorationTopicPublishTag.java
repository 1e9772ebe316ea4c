package com.belvenor.box.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;

/**
 * Label tags of the publish page: a gap right of and below each tag.
 */
public class DecorationTopicPublishTag extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) AppUtils.getDimen(R.dimen.dimens_5dp);
        outRect.right = gap * 2;
        outRect.bottom = gap * 2;
    }
}
