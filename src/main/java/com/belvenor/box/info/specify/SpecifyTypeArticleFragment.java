/*
 * Shows one article type's articles as a scrolling list with an optional image carousel header,
 * and supports pull-to-refresh and load-more paging. onCreate reads the type from the arguments
 * set by newInstance, onActivityCreated sets up the list and asks the presenter for the first
 * page, and the presenter answers through the view callbacks here. The fragment tracks the ids of
 * the first and last held articles: load-more sends lastId, while appendArticles and
 * prependArticles add items at either end and refresh those ids. Taps on rows or carousel slides
 * open the item's URL in a detail screen.
 */
package com.belvenor.box.info.specify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultArticleType;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.info.specify.detail.ShowArticleDetailsActivity;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.BannerImageLoader;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.GapItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SpecifyTypeArticleFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SpecifyTypeArticleContract.ArticleListView,
        OnBannerListener {
    @BindView(R.id.info_specify_type_article_refresh_srl)
    SwipeRefreshLayout mSpecifyTypeArticleRefreshSrl;
    @BindView(R.id.info_specify_type_article_overview_rv)
    RecyclerView mSpecifyArticleTypeOverviewRv;

    /**
     * Bundle key shared by newInstance and onCreate for the parcelled article type.
     */
    private static final String ARTICLE_TYPE_KEY = "articleType";

    ResultArticleType articleType;
    private List<ResultSpecifyTypeArticles.ArticleOverview> overviews = new ArrayList<>();
    private List<ResultSpecifyTypeArticles.ArticleSlide> slides = new ArrayList<>();
    /**
     * True until the first non-empty result is shown; it decides whether results are copied into
     * the lists and whether the saved scroll position is restored.
     */
    private boolean isFirstLoad = true;
    /**
     * firstId and lastId mark the two ends of overviews and are recomputed after every change to
     * that list.
     */
    String firstId;
    private String lastId;
    SpecifyTypeArticleContract.ArticleListPresenter presenter = new ArticleListPresenterImpl(this);
    private SpecifyTypeArticleOverviewAdapter overviewAdapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
    /**
     * Adapter index and pixel top offset of the first visible row, filled by saveScrollPosition
     * and applied when showArticles runs again after the first load.
     */
    private int savedPosition;
    private int savedOffset;
    private LinearLayoutManager layoutManager;

    public static SpecifyTypeArticleFragment newInstance(ResultArticleType articleType) {
        Bundle args = new Bundle();
        args.putParcelable(ARTICLE_TYPE_KEY, articleType);
        SpecifyTypeArticleFragment fragment = new SpecifyTypeArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only set when the fragment is built through newInstance; created any
        // other way, this line throws.
        articleType = getArguments().getParcelable(ARTICLE_TYPE_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_specify_type_article, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must be set up before loading, because showArticles uses layoutManager and
        // binds the adapter to this RecyclerView.
        initRecyclerView();
        loadData();
    }

    private void loadData() {
        // onLoadingRetry also comes back here after a failure, so each retry shows the loading
        // state again before the request.
        showLoading2();
        presenter.loadArticles(articleType.getTypeId());
    }

    @Override
    protected void onLoadingRetry() {
        Log.d("$Reload", "SpecifyTypeArticleFragment");
        loadData();
    }

    private void initRecyclerView() {
        int topGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        GapItemDecoration itemDecoration = new GapItemDecoration(topGap, true);
        mSpecifyArticleTypeOverviewRv.addItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(AppUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        mSpecifyArticleTypeOverviewRv.setLayoutManager(layoutManager);
        mSpecifyArticleTypeOverviewRv.addOnScrollListener(scrollListener);
        mSpecifyTypeArticleRefreshSrl.setOnRefreshListener(refreshListener);
    }

    @Override
    public void showArticles(ResultSpecifyTypeArticles data) {
        List<ResultSpecifyTypeArticles.ArticleOverview> overviewList = data.getList();
        List<ResultSpecifyTypeArticles.ArticleSlide> proSale = data.getSlide();
        // A null or empty list counts as a failed load, so the loading-failed view is shown
        // instead of an empty list.
        if (overviewList != null && overviewList.size() > 0) {
            // Only the first successful result is copied into overviews and slides; later calls
            // rebuild the adapter over the lists already held.
            if (isFirstLoad) {
                overviews.addAll(overviewList);
                if (proSale != null) {
                    slides.addAll(proSale);
                }
            }
            // Both ids need overviews to be non-empty, which this branch ensures.
            updateLastId();
            updateFirstId();

            // A new adapter is built on every call, so the header, listeners and load-more
            // settings below are applied again each time.
            overviewAdapter = new SpecifyTypeArticleOverviewAdapter(overviews);
            overviewAdapter.bindToRecyclerView(mSpecifyArticleTypeOverviewRv);
            if (slides != null && slides.size() > 0) {
                // The header layout's root is the Banner itself, hence the cast; attachToRoot is
                // false because the adapter adds it as a header.
                View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.info_recycler_item_specify_type_article_overview_header, mSpecifyArticleTypeOverviewRv, false);
                Banner banner = (Banner) view;
                banner.setOnBannerListener(this);
                List<String> images = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // images and titles are filled in the same order, so slide i shows the picture and
                // name of slides.get(i), and OnBannerClick's position maps back to that slide.
                for (ResultSpecifyTypeArticles.ArticleSlide slide : slides) {
                    images.add(slide.getSlidePic());
                    titles.add(slide.getSlideName());
                }
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
                banner.setImageLoader(new BannerImageLoader(R.drawable.info_placeholder_and_error_big_iv));
                banner.setImages(images);
                banner.setBannerAnimation(Transformer.Default);
                banner.setBannerTitles(titles);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.start();

                overviewAdapter.addHeaderView(view);
            }
            overviewAdapter.setOnItemClickListener(this);
            overviewAdapter.setOnLoadMoreListener(this);
            // Keeps load-more from firing when the first page does not fill the screen.
            overviewAdapter.disableLoadMoreIfNotFullPage();
            // On reloads, restore the scroll position saved before the adapter was replaced
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
            }
            hideLoading();
        } else {
            showLoadingFailed();
        }
    }

    @Override
    public void showLoadError() {
        showLoadingFailed();
    }

    private void updateLastId() {
        // Example: with three held articles, lastId becomes the id at index 2; this throws if
        // overviews is empty.
        lastId = overviews.get(overviews.size() - 1).getId();
    }

    private void updateFirstId() {
        firstId = overviews.get(0).getId();
    }

    @Override
    public void appendArticles(List<ResultSpecifyTypeArticles.ArticleOverview> newOverviews) {
        // The adapter was built over overviews, and notifyDataSetChanged redraws it after the
        // append; loadMoreComplete then lets the next page be requested.
        overviews.addAll(newOverviews);
        updateLastId();
        overviewAdapter.notifyDataSetChanged();
        overviewAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed() {
        overviewAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer, and the toast tells the user that nothing more
        // is left.
        overviewAdapter.loadMoreEnd(true);
        ToastUtil.showToast(R.string.info_specify_type_article_no_more);
    }

    @Override
    public void prependArticles(List<ResultSpecifyTypeArticles.ArticleOverview> newOverviews) {
        // Inserting at index 0 puts the new items above the current ones; only firstId changes
        // because the tail is untouched.
        overviews.addAll(0, newOverviews);
        updateFirstId();
        overviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlreadyUpToDate() {
        ToastUtil.showToast(R.string.info_specify_type_article_already_up_to_date);
    }

    @Override
    public void stopRefreshing() {
        mSpecifyTypeArticleRefreshSrl.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages forward from the id of the last held article.
        presenter.loadMoreArticles(articleType.getTypeId(), lastId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d("$CurrentPosition", "Item:" + overviews.get(position).getUrl());
        ShowArticleDetailsActivity.start(activity, overviews.get(position).getUrl());
    }

    // Remembers the first visible item and its top offset
    final void saveScrollPosition() {
        // Layout manager positions include the header row, which matches what
        // scrollToPositionWithOffset expects when the position is restored.
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(savedPosition);
        savedOffset = view.getTop();
    }

    @Override
    public void OnBannerClick(int position) {
        Log.d("$CurrentPosition", "Slide" + slides.get(position).getUrl());
        ShowArticleDetailsActivity.start(activity, slides.get(position).getUrl());
    }
}
