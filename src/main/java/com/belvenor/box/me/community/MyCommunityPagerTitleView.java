/*
 * A custom tab view for the community indicator, showing a title, a count and an underline.
 * Selecting it switches both texts to blue, enlarges them, bolds the title and shows the line.
 * Deselecting restores the smaller, normal-weight style in the other color and hides the line. The
 * swipe-progress callbacks do nothing, so the look changes only on select and deselect.
 */
package com.belvenor.box.me.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.belvenor.box.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Suppresses the lint warning for setting text that is not a resource string.
 */
@SuppressLint("SetTextI18n")
public class MyCommunityPagerTitleView extends ConstraintLayout implements IPagerTitleView {
    private TextView titleView;
    private TextView numberView;
    private View lineView;

    public MyCommunityPagerTitleView(Context context) {
        super(context);

        // Inflates the layout into this view itself, so the three lookups below must come after
        // it.
        inflate(context, R.layout.me_my_community_pager_title, this);
        titleView = findViewById(R.id.tv_my_community_pager_title);
        numberView = findViewById(R.id.tv_my_community_pager_num);
        lineView = findViewById(R.id.view_my_community_pager_line);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(getContext().getResources().getColor(R.color.common_color_blue));
        numberView.setTextColor(getContext().getResources().getColor(R.color.common_color_blue));
        // The count is always smaller than the title: 17sp and 13sp when selected, 15sp and 12sp
        // when deselected.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(getContext().getResources().getColor(R.color.common_color_8E));
        numberView.setTextColor(getContext().getResources().getColor(R.color.common_color_8E));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // GONE rather than INVISIBLE, so the line takes no layout space while the tab is
        // deselected.
        lineView.setVisibility(View.GONE);
    }

    /**
     * Left empty, so nothing animates while the user swipes between tabs.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    /**
     * Shows the count text exactly as given; nothing here formats it.
     */
    public void setTitleAndCount(String title, String count){
        titleView.setText(title);
        numberView.setText(count);
    }
}
