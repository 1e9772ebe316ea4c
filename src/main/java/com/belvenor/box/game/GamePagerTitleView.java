/*
 * Tab title for a MagicIndicator navigator, made of a text view and an underline view inflated
 * from a layout. The indicator calls onSelected and onDeselected, which switch both views between
 * a bold, large, dark style and a plain, smaller, gray style. The caller sets the text through
 * setText. The swipe-progress callbacks are empty, so the style changes in one step rather than
 * animating.
 */
package com.belvenor.box.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvenor.box.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@SuppressLint("SetTextI18n")
public class GamePagerTitleView extends LinearLayout implements IPagerTitleView {

    private TextView titleView;
    private View lineView;

    public GamePagerTitleView(Context context) {
        super(context);
        inflate(context, R.layout.game_pager_title, this);
        titleView = findViewById(R.id.tv_game_pager_title);
        lineView = findViewById(R.id.view_game_pager_line);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(getContext().getResources().getColor(R.color.common_color_Black));
        // Style 1 is bold. It replaces the normal style that onDeselected sets.
        titleView.setTypeface(Typeface.DEFAULT, 1);//BOLD
        // The title is 19sp when selected against 15sp when deselected, so it grows as well as
        // darkening.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(getContext().getResources().getColor(R.color.common_color_999));
        titleView.setTypeface(Typeface.DEFAULT, 0);//NORMAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // GONE rather than INVISIBLE, so the underline takes no space while the tab is deselected.
        lineView.setVisibility(View.GONE);
    }

    /**
     * Left empty, so nothing changes partway through a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }
    public void setText(String text){
        titleView.setText(text);
    }
}
