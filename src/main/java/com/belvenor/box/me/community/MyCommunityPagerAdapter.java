/*
 * Pages through a fragment list supplied by the caller, saving and restoring each page's state the
 * way FragmentStatePagerAdapter does.
 */
package com.belvenor.box.me.community;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 我的社区
 */

public class MyCommunityPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the owner's later additions show once notifyDataSetChanged is called.
     */
    private List<Fragment> fragments;

    public MyCommunityPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no page title, so tab labels must come from somewhere other than this adapter.
        return null;
    }
}
