/*
 * Feeds GiftFragment's pager the fixed list of page fragments and three fixed tab titles. The page
 * count comes from the fragment list, while titles are looked up by the same position in a
 * separate list. FragmentStatePagerAdapter may destroy a page fragment's saved state when it
 * scrolls away.
 */
package com.belvenor.box.common.gift;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * Filled in tab order; the fragment list must not hold more than these three entries, or
     * getPageTitle throws for position 3 and above.
     */
    private ArrayList<String> titles = new ArrayList<>();

    public GiftPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        titles.add(AppUtils.getString(R.string.exclusive_gift));
        titles.add(AppUtils.getString(R.string.privilege_package));
        titles.add(AppUtils.getString(R.string.exquisite_gift));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time; no new page is built here.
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
