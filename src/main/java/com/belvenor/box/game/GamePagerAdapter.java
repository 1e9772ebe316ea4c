/*
 * Feeds a ViewPager from a fixed list of game-list fragments supplied by the caller. The page
 * count is the list's size, and no page titles are returned.
 */
package com.belvenor.box.game;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.game.gamelist.GameListFragment;

import java.util.List;

public class GamePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so it must hold a fragment at every index from 0 to getCount() - 1.
     */
    private List<GameListFragment> fragments;

    public GamePagerAdapter(FragmentManager fm, List<GameListFragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Always null, so any tab text has to come from the title views instead.
        return null;
    }
}
