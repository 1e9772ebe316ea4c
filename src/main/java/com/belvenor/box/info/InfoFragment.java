/*
 * Home info page showing a banner, a list of game zone columns and a paged article list for one
 * fixed column, all fed by an InfoPresenterImpl that calls back into the InfoView methods.
 * refreshData starts every load and shows the refresh spinner, and the show callbacks stop it
 * again. lastArticleId is the paging cursor shared by refreshData, onLoadMoreRequested and
 * showArticles, with "0" meaning the first page. App bar scrolling allows pull-to-refresh only
 * when fully expanded and switches the title bar between transparent and solid styles.
 */
package com.belvenor.box.info;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultInfoBanner;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.BannerImageLoader;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.MyDividerItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, InfoContract.InfoView {

    /**
     * Column id passed to every article request, both on refresh and on load more.
     */
    private static final String ARTICLE_COLUMN_ID = "15";

    /**
     * Type codes sent to presenter.loadSign by the four shortcut entries in onViewClicked.
     */
    private static final String GIFT_TYPE = "1";

    private static final String SIGN_TYPE = "2";

    private static final String SEARCH_TYPE = "3";


    private static final String TASK_TYPE = "4";

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @BindView(R.id.banner_info)
    Banner bannerInfo;
    @BindView(R.id.iv_info_sign_unread)
    ImageView ivInfoNewSignUnread;
    @BindView(R.id.iv_info_task_unread)
    ImageView ivInfoNewTaskUnread;
    @BindView(R.id.rv_info_game_zone)
    RecyclerView rvInfoGameZone;
    @BindView(R.id.ll_info_game_zone)
    LinearLayout llInfoGameZone;
    @BindView(R.id.rv_info_jq_zone)
    RecyclerView rvInfoJqZone;
    @BindView(R.id.ll_info_jq_zone)
    LinearLayout llInfoJqZone;
    @BindView(R.id.abl_info)
    AppBarLayout appBarLayout;
    @BindView(R.id.srl_info)
    SwipeRefreshLayout srlInfoNew;
    @BindView(R.id.rl_info_title)
    RelativeLayout rlInfoTitle;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.v_info_title_line)
    View vInfoTitleLine;

    private InfoPresenterImpl presenter;
    private InfoGameZoneAdapter gameZoneAdapter;
    private List<ResultInfoColumns.DataBean> gameZones = new ArrayList<>();
    private InfoArticleAdapter articleAdapter;
    private List<ResultInfoColumnArticles.DataBean> articles = new ArrayList<>();
    /**
     * Cursor for article paging: "0" requests the first page, and afterwards it holds the id of
     * the last loaded article.
     */
    private String lastArticleId = "0";
    private Unbinder unbinder;
    /**
     * Tracks the current title style so the two setters only touch the immersion bar and views
     * when the style actually changes; it starts as the transparent style.
     */
    private boolean isTitleTransparent = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        statusBarTransparent = true;
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new InfoPresenterImpl(this, new InfoModelImpl());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset callbacks can still arrive after unbind has nulled the bound views, hence
                // the null check.
                if (srlInfoNew != null) {
                    // The offset is 0 when fully expanded and negative while collapsing, so
                    // pull-to-refresh is enabled only at the very top and does not compete with
                    // scrolling the app bar back down.
                    if (i >= 0) {
                        if (!srlInfoNew.isEnabled()) {
                            srlInfoNew.setEnabled(true);
                        }
                    } else {
                        if (srlInfoNew.isEnabled()) {
                            srlInfoNew.setEnabled(false);
                        }
                    }
                    // The title turns solid once the bar has scrolled past 600 pixels: an offset
                    // of -300 keeps it transparent, and -700 makes it solid.
                    if (i >= -600) {
                        InfoFragment.this.setTitleTransparent();
                    } else {
                        InfoFragment.this.setTitleSolid();
                    }
                }


            }
        });
        srlInfoNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        rvInfoGameZone.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoGameZone.addItemDecoration(new MyDividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // Nested scrolling is turned off so this list moves with the outer scrolling layout
        // instead of scrolling on its own.
        rvInfoGameZone.setNestedScrollingEnabled(false);
        gameZoneAdapter = new InfoGameZoneAdapter(gameZones);
        gameZoneAdapter.bindToRecyclerView(rvInfoGameZone);
        gameZoneAdapter.setOnItemClickListener(this);

        rvInfoJqZone.setLayoutManager(new LinearLayoutManager(activity));
        articleAdapter = new InfoArticleAdapter(articles);
        articleAdapter.bindToRecyclerView(rvInfoJqZone);
        articleAdapter.setOnItemClickListener(this);
        // Only the article list pages; the game zone list is loaded in one piece.
        articleAdapter.setOnLoadMoreListener(this);
        refreshData();
    }

    private void refreshData() {
        // The cursor must be reset before the article request, so that showArticles treats the
        // answer as a first page and clears old items.
        lastArticleId = "0";
        presenter.loadBanner();
        presenter.loadColumns();
        presenter.loadColumnArticles(ARTICLE_COLUMN_ID, lastArticleId);
        presenter.loadQqGroup();
        srlInfoNew.setRefreshing(true);
    }

    /**
     * 标题栏背景透明，隐藏标题，状态栏浅色字体
     */
    private void setTitleTransparent() {
        if (!isTitleTransparent) {
            immersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
            tvInfoTitle.setVisibility(View.GONE);
            vInfoTitleLine.setVisibility(View.GONE);
            rlInfoTitle.setBackgroundColor(Color.TRANSPARENT);
            isTitleTransparent = true;
        }

    }

    /**
     * 标题栏背景白色，显示标题，状态栏深色字体
     */
    private void setTitleSolid() {
        if (isTitleTransparent) {
            immersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();

            tvInfoTitle.setVisibility(View.VISIBLE);
            vInfoTitleLine.setVisibility(View.VISIBLE);

            rlInfoTitle.setBackgroundColor(Color.WHITE);
            isTitleTransparent = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all @BindView fields, which is why later callbacks check them for null.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_info_gift, R.id.ll_info_sign, R.id.ll_info_search, R.id.ll_info_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info_gift:
                // Each shortcut first reports its type through loadSign, then opens its page.
                presenter.loadSign(GIFT_TYPE);
                CommonActivity.start(activity, CommonActivity.TYPE_GIFT, null);
                break;
            case R.id.ll_info_sign:
                presenter.loadSign(SIGN_TYPE);
                WebViewActivity.start(activity, "https://h5.example/box-h5/sign_in.html", AppUtils.getString(R.string.sign));
                break;
            case R.id.ll_info_search:
                presenter.loadSign(SEARCH_TYPE);
                CommonActivity.start(activity, CommonActivity.TYPE_SEARCH, "search_all");
                break;
            case R.id.ll_info_task:
                presenter.loadSign(TASK_TYPE);
                WebViewActivity.start(activity, "https://h5.example/box-h5/task_list.html", AppUtils.getString(R.string.task_center));
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadColumnArticles(ARTICLE_COLUMN_ID, lastArticleId);
    }

    @Override
    public void showBanners(List<ResultInfoBanner.DataBean> banners) {
        // Data may arrive after the view is destroyed, and the callback then does nothing.
        if (srlInfoNew == null || bannerInfo == null) {
            return;
        }
        srlInfoNew.setRefreshing(false);
        // The click listener captures this banners list, so click positions index the same list
        // the images were built from.
        bannerInfo.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards the single placeholder page used for an empty list, whose position 0 has
                // no matching banner.
                if (position >= banners.size()) {
                    return;
                }
                ResultInfoBanner.DataBean bannersBean = banners.get(position);
                if (!TextUtils.isEmpty(bannersBean.getTarget_url())) {
                    WebViewActivity.start(activity, bannersBean.getTarget_url(), bannersBean.getTitle());
                }
            }
        });
        List<Object> urls = new ArrayList<>();
        // An empty list still gives the banner one image entry so it has a page to show.
        if (banners.isEmpty()) {
            urls.add("");
        } else {
            for (ResultInfoBanner.DataBean banner : banners) {
                urls.add(banner.getResource_url());
            }
        }
        //设置banner样式
        bannerInfo.setBannerStyle(1)
                //设置图片加载器
                .setImageLoader(new BannerImageLoader(R.drawable.gl_placeholder_and_error_big_iv))
                //设置图片集合
                .setImages(urls)
                //设置banner动画效果
                .setBannerAnimation(Transformer.Default)
                //设置指示器位置
                .setIndicatorGravity(6)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }


    @Override
    public void showGameZones(List<ResultInfoColumns.DataBean> list) {
        if (srlInfoNew != null) {
            srlInfoNew.setRefreshing(false);
        }
        // Cleared and refilled in place because the adapter holds this same list object.
        gameZones.clear();
        gameZones.addAll(list);
        gameZoneAdapter.notifyDataSetChanged();
    }

    @Override
    public void showArticles(List<ResultInfoColumnArticles.DataBean> list) {
        // A cursor of "0" means a first page: old articles are dropped and the spinner stops
        // before the new items are added.
        if (lastArticleId.equals("0")) {
            if (srlInfoNew != null) {
                srlInfoNew.setRefreshing(false);
            }
            articles.clear();
            articleAdapter.setNewData(articles);
        }
        articles.addAll(list);
        articleAdapter.notifyDataSetChanged();
        articleAdapter.loadMoreComplete();
        // Advances the cursor to the last received id; for example, ids 30, 29, 28 make the next
        // load pass "28". The list must be non-empty here, because get(-1) on an empty list would
        // throw.
        lastArticleId = list.get(list.size() - 1).getId() + "";
    }

    @Override
    public void showLoadMoreError() {
        // Marks the current page load as failed in the adapter's load-more footer.
        articleAdapter.loadMoreFail();
    }

    @Override
    public void showEmptyArticles() {
        // Tells the adapter there are no more pages, so it stops asking for more.
        articleAdapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String msg) {
        if (srlInfoNew != null) {
            srlInfoNew.setRefreshing(false);
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the adapter instance tells which list was tapped,
        // and position indexes the matching backing list.
        if (adapter == gameZoneAdapter) {
            String id = gameZones.get(position).getId() + "";
            presenter.loadTask(id);
            // Opens the zone through the result-returning InfoActivity start, with request code
            // 1001.
            InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE, id, null);
        } else {
            WebViewActivity.start(activity, articles.get(position).getUrl(), articles.get(position).getTitle());
        }
    }

    /**
     * Can be called while the view is gone, so it only acts when both badges are bound. The sign
     * badge shows until today's check-in, and the task badge follows signInEnabled.
     */
    public void refreshUnreadBadges() {
        if (ivInfoNewSignUnread != null && ivInfoNewTaskUnread != null) {
            if (UserState.todayCheckedIn) {
                ivInfoNewSignUnread.setVisibility(View.GONE);
            } else {
                ivInfoNewSignUnread.setVisibility(View.VISIBLE);
            }
            if (UserState.signInEnabled) {
                ivInfoNewTaskUnread.setVisibility(View.VISIBLE);
            } else {
                ivInfoNewTaskUnread.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collapses the app bar if the view exists; the resulting negative offsets also disable
     * pull-to-refresh through the offset listener.
     */
    public void collapseAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }
}
