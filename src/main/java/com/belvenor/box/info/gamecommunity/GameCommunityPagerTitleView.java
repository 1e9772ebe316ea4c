/*
 * A tab cell for a MagicIndicator navigator that shows a title, a count and an underline.
 * Selection switches the style all at once: onSelected makes both texts blue and bold and shows
 * the line, while onDeselected makes them gray and normal weight and hides it. setTitleAndNum
 * fills the two texts and works any time after construction.
 */
package com.belvenor.box.info.gamecommunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenor.box.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 游戏社区，话题页面顶部ViewPager 标题滑动部分
 */
@SuppressLint("SetTextI18n")
public class GameCommunityPagerTitleView extends RelativeLayout implements IPagerTitleView {


    private TextView titleView;
    private TextView numView;
    private View lineView;

    public GameCommunityPagerTitleView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's children to this RelativeLayout, which
        // is why the lookups below search this view.
        inflate(context, R.layout.info_game_community_pager_title, this);
        titleView = this.findViewById(R.id.tv_game_community_pager_title);
        numView = this.findViewById(R.id.tv_game_community_pager_num);
        lineView = this.findViewById(R.id.view_game_community_pager_line);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Colors are resolved from resources on every selection change rather than cached.
        titleView.setTextColor(this.getContext().getResources().getColor(R.color.common_color_blue));
        numView.setTextColor(this.getContext().getResources().getColor(R.color.common_color_blue));
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        numView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        lineView.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(this.getContext().getResources().getColor(R.color.common_color_gray_939));
        numView.setTextColor(this.getContext().getResources().getColor(R.color.common_color_gray_939));
        titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        numView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        lineView.setVisibility(GONE);

    }

    /**
     * Both values are shown exactly as passed. The count is a String, so any number formatting is
     * left to the caller.
     */
    public void setTitleAndNum(String title, String num) {
        titleView.setText(title);
        numView.setText(num);
    }

    /**
     * Left empty, so nothing changes gradually while a page is dragged. The style switches only
     * through onSelected and onDeselected.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
