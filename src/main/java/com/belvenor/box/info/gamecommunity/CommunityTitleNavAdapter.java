/*
 * Builds the tab strip of the community page for a MagicIndicator CommonNavigator: one
 * GameCommunityPagerTitleView per title, with taps reported by index to an optional listener. It
 * also defines two folder paths under external storage, computed once when the class is loaded.
 */
package com.belvenor.box.info.gamecommunity;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * Tabs of the community page: a title with its topic count per page. The lists are held, not copied.
 */
public class CommunityTitleNavAdapter extends CommonNavigatorAdapter {

    //发帖图片目录（+社区id），回复草稿图片目录（+帖子id）
    public static final String TOPIC_IMAGE_DIR = Environment.getExternalStorageDirectory() + "/AppData/Topic/";
    public static final String DRAFT_CACHE_DIR = Environment.getExternalStorageDirectory() + "/AppData/Reply/";

    private List<String> titles;
    /**
     * May hold fewer entries than titles, since getCount follows titles alone; a title without a
     * matching count is shown with an empty string.
     */
    private List<String> counts;
    private OnPagerTitleClickListener listener;

    public CommunityTitleNavAdapter(List<String> titles, List<String> counts) {
        this.titles = titles;
        this.counts = counts;
    }

    public void setOnPagerTitleClickListener(OnPagerTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        GameCommunityPagerTitleView titleView = new GameCommunityPagerTitleView(context);
        // Example: titles of size 3 and counts of size 2 give a third tab showing titles.get(2)
        // with an empty count instead of an IndexOutOfBoundsException.
        titleView.setTitleAndNum(titles.get(index), index < counts.size() ? counts.get(index) : "");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not when the view is built, so it can be set
                // or replaced after the tabs exist; with none set, taps do nothing.
                if (listener != null) {
                    listener.onTitleClick(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied for the navigator.
        return null;
    }

    public interface OnPagerTitleClickListener {
        void onTitleClick(int position);
    }
}
