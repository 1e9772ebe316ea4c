/*
 * Shows the results for one query in three sections: games, gift packs and articles. Each section
 * is a LinearLayout holding a RecyclerView and an expand text. initViews creates DetailsPresenter
 * and requests details, which arrive in onDetailsLoaded and are drawn by showDetails. A section is
 * hidden when empty, and capped at two rows with its expand text shown when it has more than two
 * items. The matching openWhole method grows it to full length, and refresh reruns the request
 * against the same views.
 */
package com.belvenor.box.search.details;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultSearchDetailsInfo;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DownloadHelper;
import com.belvenor.box.view.GapItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailsFragment extends BaseFragment
        implements SearchDetailsContract.View {
    //传递搜索点击的item内容
    private static final String ARG_DATA = "data";
    @BindView(R.id.search_details_game_ll)
    public LinearLayout mGameLl;
    @BindView(R.id.search_details_game_rv)
    public RecyclerView mGameRv;
    @BindView(R.id.search_details_game_whole_tv)
    public TextView mGameWholeTv;
    @BindView(R.id.search_details_gift_ll)
    public LinearLayout mGiftLl;
    @BindView(R.id.search_details_gift_rv)
    public RecyclerView mGiftRv;
    @BindView(R.id.search_details_gift_whole_tv)
    public TextView mGiftWhileTv;
    @BindView(R.id.search_details_article_ll)
    public LinearLayout mArticleLl;
    @BindView(R.id.search_details_article_rv)
    public RecyclerView mArticleRv;
    @BindView(R.id.search_details_article_whole_tv)
    public TextView mArticleTv;
    private Unbinder unbinder;
    private DetailsPresenter presenter;
    private BaseAdapter<ResultGameOverview.DataBean> gameAdapter;
    private BaseAdapter<ResultGameGiftPack> giftAdapter;
    private BaseAdapter<ResultSpecifyTypeArticles.ArticleOverview> articleAdapter;
    /**
     * These lists are the same objects handed to the adapter constructors. showDetails clears and
     * refills them rather than assigning new lists.
     */
    private List<ResultGameGiftPack> giftList;
    private List<ResultGameOverview.DataBean> gameList;
    private List<ResultSpecifyTypeArticles.ArticleOverview> articleList;
    /**
     * Kept across results, so showDetails can remove the previous instance before adding it again.
     */
    private GapItemDecoration giftDecoration;
    private GapItemDecoration articleDecoration;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. The query
     * therefore travels in the arguments bundle.
     */
    public SearchDetailsFragment() {
    }

    /**
     * @param search 搜索内容
     */
    public static SearchDetailsFragment newInstance(String search) {
        // The query is stored under ARG_DATA, where initViews reads it back.
        SearchDetailsFragment fragment = new SearchDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, search);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.search_details_game_whole_tv})
    public void openWholeGame() {
        // Height becomes item count times one row height, so a row of 90 and 5 games give 450. The
        // expand text is then hidden because every row fits.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGameRv.getLayoutParams();
        layoutParams.height = gameList.size() *
                (int) AppUtils.getDimen(R.dimen.common_game_height);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mGameRv.setLayoutParams(layoutParams);
        mGameWholeTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.search_details_gift_whole_tv})
    public void openWholeGift() {
        // Gift rows use the article row height, matching the two-row cap that showDetails applies
        // to gifts.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGiftRv.getLayoutParams();
        layoutParams.height = giftList.size() *
                (int) AppUtils.getDimen(R.dimen.common_article_height);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mGiftRv.setLayoutParams(layoutParams);
        mGiftWhileTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.search_details_article_whole_tv})
    public void openWholeArticle() {
        // The expand text is visible only with more than two items, so the height computed here is
        // at least three rows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mArticleRv.getLayoutParams();
        layoutParams.height = articleList.size() *
                (int) AppUtils.getDimen(R.dimen.common_article_height);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mArticleRv.setLayoutParams(layoutParams);
        mArticleTv.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment_search_details, null);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {
        // the presenter hands itself back through setPresenter
        new DetailsPresenter(this, new DetailsModel());

        // Each new view gets fresh lists. Resetting articleAdapter makes showDetails build a new
        // article adapter for that view.
        giftList = new ArrayList<>();
        gameList = new ArrayList<>();
        articleList = new ArrayList<>();
        articleAdapter = null;
        // Relies on the fragment having been made by newInstance. The query, the fixed "2" and the
        // user id go to the presenter, and its answer returns through onDetailsLoaded.
        String data = getArguments().getString(ARG_DATA);
        presenter.loadDetails(data, "2", UserState.userId);
    }

    private void showDetails(ResultSearchDetailsInfo infoList) {
        // The lists are refilled in place, so adapters built over them show the new rows once the
        // notify calls at the end run.
        gameList.clear();
        giftList.clear();
        articleList.clear();
        gameList.addAll(infoList.getGameList());
        giftList.addAll(infoList.getGiftList());
        articleList.addAll(infoList.getTopicList());
        Log.e("====isEmpty", "gameList:" + gameList.isEmpty() +
                " giftList:" + giftList.isEmpty() +
                " articleList:" + articleList.isEmpty());
        // Game and gift sections get a new layout manager and adapter for every result, unlike
        // articles.
        if (!gameList.isEmpty()) {
            mGameLl.setVisibility(View.VISIBLE);
            mGameRv.setLayoutManager(new GameLayoutManager(this, getActivity()));
            createGameAdapter();
            LinearLayout.LayoutParams rvLayoutParams = (LinearLayout.LayoutParams) mGameRv.getLayoutParams();
            // More than two items caps the list at two rows and shows the expand text. For
            // example, 3 games with a row of 90 give 180, while 1 or 2 games wrap their content.
            if (gameList.size() > 2) {
                mGameWholeTv.setVisibility(View.VISIBLE);
                rvLayoutParams.height = 2 * (int) AppUtils.getDimen(R.dimen.common_game_height);
                rvLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                mGameWholeTv.setVisibility(View.GONE);
                rvLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                rvLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            mGameRv.setLayoutParams(rvLayoutParams);
            mGameRv.setAdapter(gameAdapter);
        } else {
            mGameLl.setVisibility(View.GONE);
        }
        if (!giftList.isEmpty()) {
            mGiftLl.setVisibility(View.VISIBLE);
            mGiftRv.setLayoutManager(new GiftLayoutManager(this, getActivity()));
            createGiftAdapter();
            LinearLayout.LayoutParams ll_layoutParams = (LinearLayout.LayoutParams) mGiftRv.getLayoutParams();
            if (giftList.size() > 2) {
                mGiftWhileTv.setVisibility(View.VISIBLE);
                ll_layoutParams.height = 2 * (int) AppUtils.getDimen(R.dimen.common_article_height);
                ll_layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                mGiftWhileTv.setVisibility(View.GONE);
                ll_layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ll_layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            mGiftRv.setLayoutParams(ll_layoutParams);
            int giftTopGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
            // The decoration is made on first use, then removed and added back on later results.
            // This keeps a single gap per item instead of stacking offsets.
            if (giftDecoration == null) {
                giftDecoration = new GapItemDecoration(giftTopGap, true);
            } else {
                mGiftRv.removeItemDecoration(giftDecoration);
            }
            mGiftRv.addItemDecoration(giftDecoration);
            mGiftRv.setAdapter(giftAdapter);
        } else {
            mGiftLl.setVisibility(View.GONE);
        }
        if (!articleList.isEmpty()) {
            mArticleLl.setVisibility(View.VISIBLE);
            mArticleRv.setLayoutManager(new ArticleLayoutManager(this, getActivity()));
            // The article adapter is built once per view, and it is set only when the list has no
            // adapter, unlike games and gifts. It relies on articleList being refilled in place.
            if (articleAdapter == null) {
                createArticleAdapter();
            }
            LinearLayout.LayoutParams rvLayoutParams = (LinearLayout.LayoutParams) mArticleRv.getLayoutParams();
            if (articleList.size() > 2) {
                mArticleTv.setVisibility(View.VISIBLE);
                rvLayoutParams.height = 2 * (int) AppUtils.getDimen(R.dimen.common_article_height);
                rvLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                mArticleTv.setVisibility(View.GONE);
                rvLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                rvLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            mArticleRv.setLayoutParams(rvLayoutParams);
            int topGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
            // Same single-instance handling as for gifts.
            if (articleDecoration == null) {
                articleDecoration = new GapItemDecoration(topGap, true);
            } else {
                mArticleRv.removeItemDecoration(articleDecoration);
            }
            mArticleRv.addItemDecoration(articleDecoration);
            // The adapter is attached only when none is present. On later results, only the notify
            // call below refreshes it.
            if (mArticleRv.getAdapter() == null) {
                mArticleRv.setAdapter(articleAdapter);
            }
        } else {
            mArticleLl.setVisibility(View.GONE);
        }
        // Notifies every adapter built so far, including one whose section is now hidden because
        // its list came back empty.
        if (articleAdapter != null) {
            articleAdapter.notifyDataSetChanged();
        }
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each create method passes the fragment, the host activity, a row layout and the shared list
     * instance.
     */
    private void createArticleAdapter() {
        articleAdapter = new ArticleAdapter(this, getActivity(),
                R.layout.info_recycler_item_specify_type_article_overview, articleList);
    }

    private void createGameAdapter() {
        gameAdapter = new GameAdapter(this, getActivity(),
                R.layout.gl_recycler_item_specify_type_game_overview, gameList);
    }

    private void createGiftAdapter() {
        giftAdapter = new GiftAdapter(this, getActivity(),
                R.layout.common_recycler_item_gift_pack_overview, giftList);
    }


    /**
     * Reuses the current views and lists. It needs presenter, which is set during initViews.
     */
    public void refresh(String search) {
        presenter.loadDetails(search, "2", UserState.userId);
    }



    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void setPresenter(DetailsPresenter presenter) {
        // Called from the DetailsPresenter constructor during initViews, before loadDetails uses
        // the field.
        this.presenter = presenter;
    }

    @Override
    public void onDetailsLoaded(ResultSearchDetailsInfo detailsInfo) {
        Log.e("====Details", detailsInfo.toString());
        showDetails(detailsInfo);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Read by onRequestPermissionsResult when access is granted.
     */
    String fileName, downloadUrl;


    private void downloadFile(String url, String fileName) {
        // A new DownloadHelper is made for each call. The description and the tip toast come from
        // string resources.
        DownloadHelper downloadUtil = new DownloadHelper();
        downloadUtil.startDownload(url, fileName, AppUtils.getString(R.string.gl_download_description));
        Toast.makeText(getContext(), AppUtils.getString(R.string.gl_download_tips),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled here. An empty result array, which Android delivers when
        // a request is interrupted, counts as denial and returns before the superclass sees the
        // result.
        if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "访问被拒绝", Toast.LENGTH_SHORT).show();
                return;
            }
            // On grant, the download uses the stored URL and file name, and then the superclass is
            // called.
            downloadFile(downloadUrl, fileName);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
