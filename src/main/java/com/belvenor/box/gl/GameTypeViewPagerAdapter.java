/*
 * Feeds a ViewPager one prebuilt fragment per game type and takes each page title from the
 * matching type's name. The two lists are read by the same index, so they must match in length and
 * order. The page count comes from fragments alone.
 */
package com.belvenor.box.gl;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.gl.specify.SpecifyTypeGameFragment;

import java.util.List;

public class GameTypeViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<SpecifyTypeGameFragment> fragments;
    private List<ResultGameType> gameTypes;

    public GameTypeViewPagerAdapter(FragmentManager fm, List<SpecifyTypeGameFragment> fragments, List<ResultGameType> gameTypes) {
        super(fm);
        this.fragments = fragments;
        this.gameTypes = gameTypes;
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
        // If gameTypes is shorter than fragments, this throws IndexOutOfBoundsException for the
        // extra pages.
        return gameTypes.get(position).getTypeName();
    }
}
