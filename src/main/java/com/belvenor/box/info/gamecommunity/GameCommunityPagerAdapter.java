/*
 * Supplies a ViewPager with topic fragments from a caller-provided list, one page per element in
 * list order.
 */
package com.belvenor.box.info.gamecommunity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.info.gamecommunity.topic.GameCommunityTopicFragment;

import java.util.List;

public class GameCommunityPagerAdapter extends FragmentStatePagerAdapter {
    private List<GameCommunityTopicFragment> topicFragments;


    public GameCommunityPagerAdapter(FragmentManager fm,List<GameCommunityTopicFragment> topicFragments) {
        super(fm);
        // Stored as given, so changes to the caller's list change the pages. The ViewPager must
        // then be notified through notifyDataSetChanged.
        this.topicFragments=topicFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return topicFragments.get(position);
    }

    @Override
    public int getCount() {
        return topicFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The adapter provides no page titles. Null is allowed by the @Nullable contract.
        return null;
    }
}
