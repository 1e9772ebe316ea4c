/*
 * Shows one game community: a header with banner, name and exclusive badge, and below it a
 * ViewPager of topic fragments whose titles carry topic counts. The community id comes from the
 * arguments set by newInstance. initViews wires the views, then asks CommunityPresenter for the
 * detail. The presenter answers through showLoading, showCommunityDetail and showError. The app
 * bar's offset turns pull-to-refresh on or off and switches the title bar between a transparent
 * and a solid style. EventBus registration in initViews is paired with unregistration in
 * onDestroyView.
 */
package com.belvenor.box.info.gamecommunity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.IntHolder;
import com.belvenor.box.config.UserState;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.info.gamecommunity.topic.GameCommunityTopicFragment;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommunityFragment extends BaseFragment implements CommunityContract.GameCommunityView {

    @BindView(R.id.rl_game_community_title)
    RelativeLayout rlGameCommunityTitle;
    @BindView(R.id.tv_game_community_name)
    TextView tvGameCommunityName;
    @BindView(R.id.iv_game_community_exclusive)
    ImageView ivGameCommunityExclusive;
    @BindView(R.id.tv_game_community_title)
    TextView tvGameCommunityTitle;

    private Unbinder unbinder;
    @BindView(R.id.iv_game_community_photo)
    ImageView ivGameCommunityPhoto;
    @BindView(R.id.abl_game_community)
    AppBarLayout ablGameCommunity;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_community)
    ViewPager vpCommunity;
    @BindView(R.id.iv_game_community_title_back)
    ImageView ivGameCommunityTitleBack;
    @BindView(R.id.iv_game_community_title_search)
    ImageView ivGameCommunityTitleSearch;
    @BindView(R.id.v_game_community_title_line)
    View vGameCommunityTitleLine;
    @BindView(R.id.bt_game_community_download)
    TextView btGameCommunityDownload;
    @BindView(R.id.srl_game_community)
    VpSwipeRefreshLayout srlGameCommunity;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_game_community_title_download_manage)
    ImageView ivGameCommunityTitleDownloadManage;
    @BindView(R.id.iv_game_community_title_download_manage_unread)
    ImageView ivGameCommunityTitleDownloadManageUnread;
    @BindView(R.id.rl_game_community_title_download_manage)
    RelativeLayout rlGameCommunityTitleDownloadManage;
    /**
     * Tracks the title bar's current style so the two apply methods only restyle on a change. It
     * starts true, so the first call to applyTransparentTitle does nothing.
     */
    private boolean isTransparentTitle = true;

    public static final String ARG_COMMUNITY_ID = "KEY_COMMUNITY_ID";

    /**
     * The same list is handed to the pager adapter, so filling it and calling notifyDataSetChanged
     * adds the pages.
     */
    private List<GameCommunityTopicFragment> topicFragments = new ArrayList<>();
    private CommunityPresenter presenter;
    /**
     * Stays null until the presenter delivers data; the click handlers in onViewClicked1 ignore
     * taps until then.
     */
    private ResultCommunityDetail.DataBean communityDetail;
    private String communityId;
    private GameCommunityPagerAdapter pagerAdapter;

    /**
     * Puts the id under ARG_COMMUNITY_ID; onCreate reads it back, so the fragment needs to be
     * built this way for getArguments to be non-null.
     */
    public static GameCommunityFragment newInstance(String communityId) {
        GameCommunityFragment fragment = new GameCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COMMUNITY_ID, communityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.communityId = getArguments().getString(ARG_COMMUNITY_ID);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // initViews runs only after ButterKnife has bound the fields, because it uses them at
        // once.
        View v = inflater.inflate(R.layout.info_fragment_game_community, null);
        unbinder = ButterKnife.bind(this, v);
        isViewCreated = true;
        initViews();
        return v;
    }

    /**
     * titles and topicCounts are shared with titleAdapter; index i of each matches page i of
     * topicFragments.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> topicCounts = new ArrayList<>();
    private CommonNavigator navigator;
    private CommunityTitleNavAdapter titleAdapter;

    private void initViews() {
        presenter = new CommunityPresenter(this);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        //不支持下载时隐藏下载入口
        if (!AppUtils.isFeatureEnabled()) {
            btGameCommunityDownload.setVisibility(View.GONE);
            rlGameCommunityTitleDownloadManage.setVisibility(View.GONE);
        }

        //完全展开时才允许下拉刷新，折叠超过阈值后切换标题栏样式
        ablGameCommunity.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // ButterKnife's unbind clears the bound fields, so this check keeps a late offset
                // callback from touching a destroyed view.
                if (srlGameCommunity != null) {
                    // The offset is 0 when the bar is fully expanded and negative as it collapses,
                    // so refresh is allowed only at 0; even -1 turns it off.
                    if (i >= 0) {
                        if (!srlGameCommunity.isEnabled()) {
                            srlGameCommunity.setEnabled(true);
                        }
                    } else {
                        if (srlGameCommunity.isEnabled()) {
                            srlGameCommunity.setEnabled(false);
                        }
                    }

                    // Above the -350 offset the title stays transparent, e.g. -300, and below it
                    // turns solid, e.g. -400; the flag keeps repeated callbacks from redoing the
                    // styling.
                    if (i >= -350) {
                        applyTransparentTitle();
                    } else {
                        applySolidTitle();
                    }

                }
            }
        });

        // Pull-to-refresh reloads the header and the current page's topics. The list is empty
        // until the first detail arrives, and the guard keeps get() from throwing then.
        srlGameCommunity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCommunityDetail();
                if (!topicFragments.isEmpty()) {
                    topicFragments.get(vpCommunity.getCurrentItem()).refresh();
                }
            }
        });

        pagerAdapter = new GameCommunityPagerAdapter(getChildFragmentManager(), topicFragments);
        vpCommunity.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(activity);
        titleAdapter = new CommunityTitleNavAdapter(titles, topicCounts);
        titleAdapter.setOnPagerTitleClickListener(new CommunityTitleNavAdapter.OnPagerTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                vpCommunity.setCurrentItem(position);
            }
        });
        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);
        // Ties the indicator to the pager so swipes move the indicator and title taps move the
        // pager.
        ViewPagerHelper.bind(magicIndicator, vpCommunity);

        //加载数据
        requestCommunityDetail();
    }

    private void requestCommunityDetail() {
        presenter.loadCommunityDetail(communityId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread dot is rechecked on every resume because the pending state may change while
        // the fragment is away.
        updateDownloadUnread();
    }

    /**
     * Sets a transparent status bar with light icons, white icons and no title text, line or
     * background; it does nothing if already transparent.
     */
    private void applyTransparentTitle() {
        if (!isTransparentTitle) {
            immersionBar
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
            ivGameCommunityTitleBack.setImageResource(R.drawable.ic_arrow_left_white);
            ivGameCommunityTitleDownloadManage.setImageResource(R.drawable.ic_download_white);
            ivGameCommunityTitleSearch.setImageResource(R.drawable.ic_search_white);
            tvGameCommunityTitle.setVisibility(View.GONE);
            vGameCommunityTitleLine.setVisibility(View.GONE);
            rlGameCommunityTitle.setBackgroundColor(Color.TRANSPARENT);
            isTransparentTitle = true;
        }
    }

    /**
     * The reverse style: white status bar with dark font, black icons, and a visible title, line
     * and white background.
     */
    private void applySolidTitle() {
        if (isTransparentTitle) {
            immersionBar
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.common_color_White)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            ivGameCommunityTitleBack.setImageResource(R.drawable.ic_arrow_left_black);
            ivGameCommunityTitleDownloadManage.setImageResource(R.drawable.ic_download_black);
            ivGameCommunityTitleSearch.setImageResource(R.drawable.ic_search_black);
            tvGameCommunityTitle.setVisibility(View.VISIBLE);
            vGameCommunityTitleLine.setVisibility(View.VISIBLE);
            rlGameCommunityTitle.setBackgroundColor(Color.WHITE);
            isTransparentTitle = false;
        }
    }

    /**
     * Back and download manager work without community data, so they sit apart from the handlers
     * that need it.
     */
    @OnClick({R.id.iv_game_community_title_back, R.id.rl_game_community_title_download_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_game_community_title_back:
                goBack();
                break;
            case R.id.rl_game_community_title_download_manage:
                CommonActivity.start(activity, CommonActivity.TYPE_DOWNLOAD, null);
                break;
        }
    }

    /**
     * Every tap here is ignored until the detail has loaded, since the game id comes from
     * communityDetail's column. Download and introduction both open the game detail; edit and gift
     * send logged-out users to login first. News opens the article list with "1", raiders with
     * "2".
     */
    @OnClick({R.id.bt_game_community_download, R.id.iv_game_community_edit,
            R.id.iv_game_community_title_search, R.id.ll_game_community_gift, R.id.ll_game_community_news,
            R.id.ll_game_community_raiders, R.id.ll_game_community_introduction})
    public void onViewClicked1(View view) {
        if (communityDetail != null) {
            String gameId = communityDetail.getColumn().getId() + "";
            switch (view.getId()) {
                case R.id.bt_game_community_download:
                case R.id.ll_game_community_introduction:
                    InfoActivity.startGameDetail(activity, gameId);
                    break;
                case R.id.iv_game_community_edit:
                    if (!UserState.loggedIn) {
                        ToastUtil.showToast(R.string.please_login);
                        MeActivity.start(activity, MeActivity.SELECT_LOGIN);
                    } else {
                        InfoActivity.startPostTopic(activity, communityDetail, null);
                    }
                    break;
                case R.id.iv_game_community_title_search:
                    CommonActivity.start(activity, CommonActivity.TYPE_SEARCH, "search_topic");
                    break;
                case R.id.ll_game_community_gift:
                    if (!UserState.loggedIn) {
                        ToastUtil.showToast(R.string.please_login);
                        MeActivity.start(activity, MeActivity.SELECT_LOGIN);
                    } else {
                        CommonActivity.startZone(activity, CommonActivity.TYPE_ZONE_GIFT, gameId, true);
                    }
                    break;
                case R.id.ll_game_community_news:
                    InfoActivity.startArticleList(activity, gameId, "1");
                    break;
                case R.id.ll_game_community_raiders:
                    InfoActivity.startArticleList(activity, gameId, "2");
                    break;
            }
        }
    }

    /**
     * The dot follows UserState.pendingSync each time it is called.
     */
    private void updateDownloadUnread() {
        if (UserState.pendingSync) {
            ivGameCommunityTitleDownloadManageUnread.setVisibility(View.VISIBLE);
        } else {
            ivGameCommunityTitleDownloadManageUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread; only events carrying 0 update the dot, any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder messageEvent) {
        if (messageEvent.getValue() == 0) {
            updateDownloadUnread();
        }
    }

    @Override
    public void showCommunityDetail(ResultCommunityDetail.DataBean data) {
        // Stored even when null, and the spinner is stopped either way. Only non-null data updates
        // the views.
        this.communityDetail = data;
        if (srlGameCommunity != null && srlGameCommunity.isRefreshing()) {
            srlGameCommunity.setRefreshing(false);
        }
        if (data != null) {
            ImageUtil.loadImageFromContext(activity, data.getColumn().getSlides().get(0).getResource_url(), R.drawable.gl_placeholder_and_error_big_iv, ivGameCommunityPhoto);
            tvGameCommunityTitle.setText(data.getColumn().getName());
            tvGameCommunityName.setText(data.getColumn().getName());

            if (data.isIs_exclusive()) {
                ivGameCommunityExclusive.setVisibility(View.VISIBLE);
            } else {
                ivGameCommunityExclusive.setVisibility(View.GONE);
            }

            // Titles are rebuilt in full on every load: all, then excellent, then one per label.
            // With two labels there are four titles, and the counts are topic_count, good_count
            // and each label's count.
            titles.clear();
            topicCounts.clear();
            //全部
            titles.add(AppUtils.getString(R.string.all));
            topicCounts.add(data.getTopic_count());
            //精选
            titles.add(AppUtils.getString(R.string.excellent));
            topicCounts.add(data.getGood_count());

            for (ResultCommunityDetail.DataBean.LabelsBean labelsBean : data.getLabels()) {
                titles.add(labelsBean.getName());
                topicCounts.add(labelsBean.getTopic_count());
            }

            // Pages are made only on the first load that has data: 0 for all and 1 for excellent,
            // both with false, then each label's id with true. Later loads only refresh titles and
            // counts.
            if (topicFragments.isEmpty()) {
                //全部
                topicFragments.add(GameCommunityTopicFragment.newInstance(communityId, 0, false));
                //精选
                topicFragments.add(GameCommunityTopicFragment.newInstance(communityId, 1, false));
                for (ResultCommunityDetail.DataBean.LabelsBean labelsBean : data.getLabels()) {
                    topicFragments.add(GameCommunityTopicFragment.newInstance(communityId, labelsBean.getId(), true));
                }
            }
            // All three adapters are notified so the titles, the indicator and the pages show the
            // new lists.
            titleAdapter.notifyDataSetChanged();
            navigator.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the presenter when a load starts; it shows the refresh spinner if the view still
     * exists.
     */
    @Override
    public void showLoading() {
        if (srlGameCommunity != null) {
            srlGameCommunity.setRefreshing(true);
        }
    }

    /**
     * Stops any spinner before the toast so a failed load does not leave it spinning.
     */
    @Override
    public void showError(String error) {
        if (srlGameCommunity != null && srlGameCommunity.isRefreshing()) {
            srlGameCommunity.setRefreshing(false);
        }
        ToastUtil.showToast(error);
    }

    /**
     * Returns false when there are no pages; otherwise the current page decides whether it handles
     * the key.
     */
    @Override
    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        if (topicFragments.isEmpty()) {
            return false;
        }
        return topicFragments.get(vpCommunity.getCurrentItem()).handleKeyDown(keyCode, event);
    }

    /**
     * unbind clears the bound views, and unregistering stops EventBus calls to a fragment whose
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
