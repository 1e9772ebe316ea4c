/*
 * Shows game types as tabs. Once the activity exists, it shows a loading state and asks the
 * presenter for types. The presenter answers through showGameTypes or showEmpty. A non-empty
 * answer builds one SpecifyTypeGameFragment per type, puts them in the pager and links the tab bar
 * to it. A null or empty answer shows the empty view, and retry from the loading view repeats the
 * same fetch.
 */
package com.belvenor.box.gl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.gl.contract.GameTypePresenter;
import com.belvenor.box.gl.contract.GameTypeView;
import com.belvenor.box.gl.specify.SpecifyTypeGameFragment;
import com.belvenor.box.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class GlFragment extends BaseFragment implements GameTypeView {

    @BindView(R.id.gl_game_type_tl)
    TabLayout mGameTypeTl;

    @BindView(R.id.gl_game_type_vp)
    ViewPager mGameTypeVp;

    /**
     * The presenter is built with this fragment as its view, so results come back through the
     * GameTypeView methods below.
     */
    private GameTypePresenter presenter = new GameTypePresenterImpl(this);
    private GameTypeViewPagerAdapter pagerAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gl_fragment_gl, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching here runs after onCreateView has bound the pager and tab bar that showGameTypes
        // fills.
        fetchData();
    }

    public static GlFragment newInstance() {
        return new GlFragment();
    }

    private void fetchData() {
        showLoading2();
        presenter.fetchGameTypes();
    }

    @Override
    public void showGameTypes(List<ResultGameType> types) {
        if (types != null && types.size() > 0) {
            hideLoading();
            List<SpecifyTypeGameFragment> list = new ArrayList<>();
            for (ResultGameType type : types) {
                list.add(SpecifyTypeGameFragment.newInstance(type));
            }
            // getChildFragmentManager makes this fragment own the pages. A new adapter is built on
            // each non-empty result, so a retry replaces the pages.
            pagerAdapter = new GameTypeViewPagerAdapter(getChildFragmentManager(), list, types);
            mGameTypeVp.setAdapter(pagerAdapter);
            // Tabs take their text from getPageTitle, which is each type's name.
            mGameTypeTl.setupWithViewPager(mGameTypeVp);
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onLoadingRetry() {
        fetchData();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @OnClick(R.id.gl_search_iv)
    public void search() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // Started through the activity rather than the fragment, so request code 1 goes to the host's
        // result handler, not this fragment's.
        activity.startActivityForResult(intent, 1);
    }
}
