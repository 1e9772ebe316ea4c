/*
 * Gift screen: a search box, a "my gifts" entry and a sliding tab bar over three gift list pages.
 * The page fragments are built once in onCreate and the pager adapter is created once and reused,
 * so if the view is destroyed and rebuilt the same pages and adapter come back. ButterKnife binds
 * the views in onCreateView and unbinds them in onDestroyView. All three click targets go through
 * one handler that switches on the view id.
 */
package com.belvenor.box.common.gift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.gift.specify.GiftListFragment;
import com.belvenor.box.config.UserState;
import com.belvenor.box.me.MeActivity;

import java.util.ArrayList;

public class GiftFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.vp_gift)
    ViewPager vpGift;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    private Unbinder unbinder;
    /**
     * Filled once in onCreate, so its order fixes the tab order and must match the three titles in
     * GiftPagerAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private GiftPagerAdapter giftPagerAdapter;

    public static GiftFragment newInstance() {
        return new GiftFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each page is a GiftListFragment told which gift list to show by a short key string.
        fragments.add(GiftListFragment.newInstance("t1_1"));
        fragments.add(GiftListFragment.newInstance("t1_2"));
        fragments.add(GiftListFragment.newInstance("t2_0"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The search box cannot take focus or show a cursor, so a tap only fires the click that
        // opens the search screen.
        edtSearch.setCursorVisible(false);
        edtSearch.setFocusable(false);
        edtSearch.setFocusableInTouchMode(false);
        // Kept across view rebuilds; a child fragment manager is used because the pages live
        // inside this fragment.
        if (giftPagerAdapter == null) {
            giftPagerAdapter = new GiftPagerAdapter(getChildFragmentManager(), fragments);
        }
        vpGift.setAdapter(giftPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from whichever page is shown.
        vpGift.setOffscreenPageLimit(2);
        slidingTablayout.setViewPager(vpGift);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so the old view is not held after it is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.ll_view_my_gift, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                goBack();
                break;
            case R.id.edt_search:
                CommonActivity.start(activity, CommonActivity.TYPE_SEARCH, "search_gift");
                break;
            case R.id.ll_view_my_gift:
                // Viewing my gifts needs a logged-in user; otherwise the login screen is opened
                // for a result.
                if (UserState.loggedIn) {
                    CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
        }
    }

}
