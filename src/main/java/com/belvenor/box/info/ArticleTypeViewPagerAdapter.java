/*
 * Supplies a view pager with one prebuilt article-list fragment per page and takes each page's tab
 * title from the article type at the same index. Since it extends FragmentStatePagerAdapter, pages
 * far from the current one can be destroyed with their state saved and are fetched again from the
 * list by position.
 */
package com.belvenor.box.info;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvenor.box.bean.ResultArticleType;
import com.belvenor.box.info.specify.SpecifyTypeArticleFragment;

import java.util.List;

public class ArticleTypeViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<SpecifyTypeArticleFragment> fragments;
    private List<ResultArticleType> resultTypes;

    public ArticleTypeViewPagerAdapter(FragmentManager fm, List<SpecifyTypeArticleFragment> fragments, List<ResultArticleType> resultTypes) {
        super(fm);
        this.fragments = fragments;
        this.resultTypes = resultTypes;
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
        // Both lists are read with the same position, so resultTypes must be at least as long as
        // fragments and in the same order.
        return resultTypes.get(position).getName();
    }
}
