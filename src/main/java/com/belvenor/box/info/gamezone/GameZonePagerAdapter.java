/*
 * Feeds a ViewPager with the fragments it is given and titles its tabs from two fixed strings,
 * welfare first and comment second.
 */
package com.belvenor.box.info.gamezone;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 游戏专区Pager适配器
 */

public class GameZonePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    /**
     * Titles are matched to pages by position, so only two pages have a title; a third fragment
     * would make getPageTitle throw IndexOutOfBoundsException.
     */
    private ArrayList<String> titles = new ArrayList<>();

    public GameZonePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles.add(AppUtils.getString(R.string.welfare));
        titles.add(AppUtils.getString(R.string.comment));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance at that position rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
