/*
 * Supplies the tabs for a CommonNavigator: one custom title view per entry in titles. Each view
 * shows the title with its count and forwards taps by index to an optional listener.
 */
package com.belvenor.box.me.community;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * Tabs of my community: a title with its count per page. The lists are held, not copied.
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private List<String> counts;
    /**
     * May stay null; taps are then ignored.
     */
    private OnPagerTitleClickListener listener;

    public TitleNavigatorAdapter(List<String> titles, List<String> counts) {
        this.titles = titles;
        this.counts = counts;
    }

    public void setOnPagerTitleClickListener(OnPagerTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The tab count follows titles alone; counts may be shorter.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MyCommunityPagerTitleView titleView = new MyCommunityPagerTitleView(context);
        // A missing count becomes an empty string; for example, with three titles and two counts,
        // the third tab shows only its title.
        titleView.setTitleAndCount(titles.get(index), index < counts.size() ? counts.get(index) : "");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is final and captured per view, so each tab reports its own position.
                    listener.onPagerTitleClick(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator under the tabs.
        return null;
    }

    public interface OnPagerTitleClickListener {
        void onPagerTitleClick(int position);
    }
}
