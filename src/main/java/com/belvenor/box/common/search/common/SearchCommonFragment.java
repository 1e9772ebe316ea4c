/*
 * Shows a combined search result screen for games, gifts and articles, and lets the user search
 * again, open items, claim gifts and watch game download progress. The keyword comes in through
 * the arguments set by newInstance, and initViews runs the first search through
 * SearchCommonPresenter. The presenter reports back through showSearchResult, onExchangeSuccess
 * and showMessage. Each section first shows at most two rows, and its check-more link swaps in the
 * full list kept in searchData. Aria download callbacks and refreshDownloadStates copy task state,
 * percent and file path onto the game rows whose android URL equals the task key.
 */
package com.belvenor.box.common.search.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommonSearch;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.gift.specify.GiftListAdapter;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.game.GameListAdapter;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.info.InfoArticleAdapter;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter registers this fragment as its click listener, so onItemClick and onItemChildClick
 * compare the adapter argument against the three adapter fields to tell the lists apart.
 */
public class SearchCommonFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchContract.SearchView {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_search_game)
    RecyclerView rvSearchGame;
    @BindView(R.id.tv_search_game_check_more)
    TextView tvSearchGameCheckMore;
    @BindView(R.id.ll_search_game)
    LinearLayout llSearchGame;
    @BindView(R.id.rv_search_gift)
    RecyclerView rvSearchGift;
    @BindView(R.id.tv_search_gift_check_more)
    TextView tvSearchGiftCheckMore;
    @BindView(R.id.ll_search_gift)
    LinearLayout llSearchGift;
    @BindView(R.id.rv_search_info)
    RecyclerView rvSearchInfo;
    @BindView(R.id.tv_search_info_check_more)
    TextView tvSearchInfoCheckMore;
    @BindView(R.id.ll_search_info)
    LinearLayout llSearchInfo;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_search_details_tips)
    TextView tvSearchDetailsTips;

    private Unbinder unbinder;
    private SearchCommonPresenter presenter;

    private GameListAdapter gameAdapter;
    private GiftListAdapter giftAdapter;
    private InfoArticleAdapter infoAdapter;

    /**
     * Replaced in onCreate by the value that newInstance stores under "keyword". Later searches
     * typed by the user do not write back to this field.
     */
    private String keyword = "";
    /**
     * Holds the full result of the last search that had at least one non-empty section. It is null
     * after a null or all-empty result, and the check-more handlers read the complete lists from
     * it.
     */
    private ResultCommonSearch.DataBean searchData;
    /**
     * Set when a gift's receive button is tapped, then read by exchangeCoin and by
     * onExchangeSuccess.
     */
    private ResultGift.DataBean selectedGift;
    /**
     * The adapters are built over these exact list instances, so the lists are only changed in
     * place with clear and add, followed by notifyDataSetChanged. Assigning a new list would leave
     * an adapter showing the old one.
     */
    private List<ResultGameOverview.DataBean> gameList = new ArrayList<>();
    private List<ResultGift.DataBean> giftList = new ArrayList<>();
    private List<ResultInfoColumnArticles.DataBean> infoList = new ArrayList<>();

    public static SearchCommonFragment newInstance(String keyword) {
        SearchCommonFragment fragment = new SearchCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance, because getArguments is
        // dereferenced without a null check.
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_common, null);
        // Binding must happen before initViews, which reads the bound views. The Unbinder is kept
        // so that onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new SearchCommonPresenter(this, activity);
        // Registration routes Aria task events to the @Download-annotated handlers below. It is
        // undone in onDestroyView.
        Aria.download(this).register();
        edtSearch.setText(keyword);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This local shadows the field, so the field keeps the keyword from the
                    // arguments.
                    String keyword = edtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast(AppUtils.getString(R.string.please_input_keyword));
                        // After a 300 ms delay, focus is requested on the edit text again on the
                        // UI thread, following the empty-keyword toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        edtSearch.setFocusable(true);
                                        edtSearch.setFocusableInTouchMode(true);
                                        edtSearch.requestFocus();
                                    }
                                });
                            }
                        }, 300);
                    } else {
                        // The login token is passed as the presenter's second argument, the one
                        // the contract names source. The keyword is also recorded in search
                        // history, and the keyboard is hidden.
                        presenter.search(keyword, AccountPrefs.getInstance().getToken());
                        updateSearchHistory(keyword);
                        KeyboardUtil.hideKeyboard(activity);
                    }
                }
                // Returning false tells the framework the action was not consumed, so its default
                // handling still runs.
                return false;
            }
        });
        rvSearchGame.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off in all three lists so they scroll together with the
        // enclosing NestedScrollView instead of separately.
        rvSearchGame.setNestedScrollingEnabled(false);
        gameAdapter = new GameListAdapter(gameList, activity);
        gameAdapter.bindToRecyclerView(rvSearchGame);
        gameAdapter.setOnItemClickListener(this);
        rvSearchGift.setLayoutManager(new LinearLayoutManager(activity));
        rvSearchGift.setNestedScrollingEnabled(false);
        giftAdapter = new GiftListAdapter(giftList);
        giftAdapter.bindToRecyclerView(rvSearchGift);
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnItemChildClickListener(this);
        rvSearchInfo.setLayoutManager(new LinearLayoutManager(activity));
        rvSearchInfo.setNestedScrollingEnabled(false);
        infoAdapter = new InfoArticleAdapter(infoList);
        infoAdapter.bindToRecyclerView(rvSearchInfo);
        infoAdapter.setOnItemClickListener(this);
        infoAdapter.setOnItemChildClickListener(this);
        // The initial search uses the keyword from the arguments, which the edit text also shows.
        presenter.search(keyword, AccountPrefs.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up download progress or state changes that happened while the
        // screen was not visible.
        refreshDownloadStates();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_search_game_check_more, R.id.tv_search_gift_check_more,
            R.id.tv_search_info_check_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                goBack();
                break;
            case R.id.tv_search_game_check_more:
                // The link is only visible after showSearchResult found more than two games, and
                // at that point searchData is set. The two-row preview is replaced by every game,
                // and the link is hidden.
                gameList.clear();
                gameList.addAll(searchData.getGame_list());
                gameAdapter.notifyDataSetChanged();
                tvSearchGameCheckMore.setVisibility(View.GONE);
                break;
            case R.id.tv_search_gift_check_more:
                giftList.clear();
                giftList.addAll(searchData.getItem_list());
                giftAdapter.notifyDataSetChanged();
                tvSearchGiftCheckMore.setVisibility(View.GONE);
                break;
            case R.id.tv_search_info_check_more:
                infoList.clear();
                infoList.addAll(searchData.getArticle_list());
                infoAdapter.notifyDataSetChanged();
                tvSearchInfoCheckMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchResult(ResultCommonSearch.DataBean data) {
        // All three lists and searchData are cleared first, so a new result never mixes with rows
        // from an earlier search.
        searchData = null;
        gameList.clear();
        giftList.clear();
        infoList.clear();
        if (data == null) {
            nestedScrollView.setVisibility(View.GONE);
            tvSearchDetailsTips.setVisibility(View.VISIBLE);
        } else {
            // A non-null result whose three lists are all empty is treated the same as a null
            // result: the scroll view is hidden and the tips text is shown.
            if (data.getGame_list().isEmpty() && data.getItem_list().isEmpty() && data.getArticle_list().isEmpty()) {
                nestedScrollView.setVisibility(View.GONE);
                tvSearchDetailsTips.setVisibility(View.VISIBLE);
            } else {
                nestedScrollView.setVisibility(View.VISIBLE);
                tvSearchDetailsTips.setVisibility(View.GONE);
                searchData = data;
                if (data.getGame_list().isEmpty()) {
                    llSearchGame.setVisibility(View.GONE);
                } else {
                    llSearchGame.setVisibility(View.VISIBLE);
                    // Preview rule: with 5 games only indices 0 and 1 are added and check-more is
                    // shown; with 2 games both are added and the link stays hidden. The gift and
                    // article sections below follow the same rule.
                    if (data.getGame_list().size() > 2) {
                        gameList.add(searchData.getGame_list().get(0));
                        gameList.add(searchData.getGame_list().get(1));
                        tvSearchGameCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        gameList.addAll(searchData.getGame_list());
                        tvSearchGameCheckMore.setVisibility(View.GONE);
                    }
                    gameAdapter.notifyDataSetChanged();
                }
                if (data.getItem_list().isEmpty()) {
                    llSearchGift.setVisibility(View.GONE);
                } else {
                    llSearchGift.setVisibility(View.VISIBLE);
                    if (data.getItem_list().size() > 2) {
                        giftList.add(searchData.getItem_list().get(0));
                        giftList.add(searchData.getItem_list().get(1));
                        tvSearchGiftCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        giftList.addAll(searchData.getItem_list());
                        tvSearchGiftCheckMore.setVisibility(View.GONE);
                    }
                    giftAdapter.notifyDataSetChanged();
                }
                if (data.getArticle_list().isEmpty()) {
                    llSearchInfo.setVisibility(View.GONE);
                } else {
                    llSearchInfo.setVisibility(View.VISIBLE);
                    if (data.getArticle_list().size() > 2) {
                        infoList.add(searchData.getArticle_list().get(0));
                        infoList.add(searchData.getArticle_list().get(1));
                        tvSearchInfoCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        infoList.addAll(searchData.getArticle_list());
                        tvSearchInfoCheckMore.setVisibility(View.GONE);
                    }
                    infoAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs after the rows are rebuilt, so that games with existing Aria tasks show their
        // current state right away.
        refreshDownloadStates();
    }

    /**
     * Does nothing when no games are listed or Aria reports no tasks. Otherwise it compares every
     * task against every row, copies state, file path and percent onto rows whose android URL
     * equals the task key, and redraws the game list once.
     */
    private void refreshDownloadStates() {
        if (!gameList.isEmpty()) {
            List<DownloadEntity> taskList = Aria.download(this).getTaskList();
            if (taskList != null && !taskList.isEmpty()) {
                for (DownloadEntity entity : taskList) {
                    for (ResultGameOverview.DataBean bean : gameList) {
                        if (bean.getAndroid_url().equals(entity.getKey())) {
                            bean.setState(entity.getState());
                            bean.setDownLoadPath(entity.getFilePath());
                            bean.setProcess(entity.getPercent());
                        }
                    }
                }
                gameAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onExchangeSuccess(ResultExchange data) {
        ToastUtil.showToast(R.string.receive_success);
        presenter.fetchUserInfo(AccountPrefs.getInstance().getToken());
        selectedGift.setFetch_log(new Object());
        giftAdapter.notifyDataSetChanged();
        if (data != null && !TextUtils.isEmpty(data.getCode())) {
            CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == gameAdapter) {
            ResultGameOverview.DataBean bean = gameList.get(position);
            // A game without a column, or with an empty column id, opens its detail page by
            // numeric id. Otherwise the column's game zone opens instead.
            if (bean.getColumn() == null || TextUtils.isEmpty(bean.getColumn().getId())) {
                GameActivity.start(activity, GameActivity.FLAG_DETAIL, bean.getId() + "");
            } else {
                InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE, bean.getColumn().getId(), null);
            }
        } else if (adapter == giftAdapter) {
            // Gift details open in a web view at a page built from the gift's id, with the gift
            // name as the title.
            String url = "https://h5host.example/box-h5/gift_detail.html?itemId=" + giftList.get(position).getId();
            String title = giftList.get(position).getName();
            WebViewActivity.start(activity, url, title);
        } else {
            String url = infoList.get(position).getUrl();
            String title = infoList.get(position).getTitle();
            WebViewActivity.start(activity, url, title);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the receive button inside the gift list triggers anything. A child click with that
        // id from another adapter is ignored.
        switch (view.getId()) {
            case R.id.btn_gift_list_receive:
                if (adapter == giftAdapter) {
                    selectedGift = giftList.get(position);
                    exchangeCoin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The Aria handlers map events to the state codes passed to updateTaskState: wait and pre give
     * 3, running gives 4, stop gives 2, cancel gives -1, fail gives 0, and complete gives 1.
     */
    @Download.onWait
    protected void onWait(DownloadTask task) {
        updateTaskState(task, 3);
    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        updateTaskState(task, 3);
    }

    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        updateTaskState(task, 4);
    }

    @Download.onTaskStop
    protected void onTaskStop(DownloadTask task) {
        updateTaskState(task, 2);
    }

    @Download.onTaskCancel
    protected void onTaskCancel(DownloadTask task) {
        updateTaskState(task, -1);
    }

    @Download.onTaskFail
    protected void onTaskFail(DownloadTask task) {
        updateTaskState(task, 0);
    }

    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        updateTaskState(task, 1);
    }

    /**
     * Writes the task's percent, the given state code and the file path onto every game row whose
     * android URL equals the task key. The game adapter is redrawn even when no row matched.
     */
    private void updateTaskState(DownloadTask task, int state) {
        for (ResultGameOverview.DataBean bean : gameList) {
            if (bean.getAndroid_url().equals(task.getKey())) {
                bean.setProcess(task.getPercent());
                bean.setState(state);
                bean.setDownLoadPath(task.getFilePath());
            }
        }
        gameAdapter.notifyDataSetChanged();
    }

    private void exchangeCoin() {
        // The token is captured as a final local so the dialog's confirm listener can use it
        // later.
        final String token = AccountPrefs.getInstance().getToken();
        // A user without a token is sent to the login screen and no exchange is made.
        if (TextUtils.isEmpty(token)) {
            MeActivity.start(activity, MeActivity.SELECT_LOGIN);
            return;
        }
        // A gift with a positive coin cost first shows a confirmation dialog with that cost, for
        // example "50", and only exchanges on confirm. Gifts costing zero or less are exchanged at
        // once.
        if (selectedGift.getCost_coin() > 0) {
            new ExchangeECoinDialog(activity, selectedGift.getCost_coin() + "", new ExchangeECoinDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.exchange(selectedGift.getId() + "", token);
                }
            }).show();
        } else {
            presenter.exchange(selectedGift.getId() + "", token);
        }
    }

    private void updateSearchHistory(String keyword) {
        // Updating the time of an existing entry instead of inserting it again keeps each keyword
        // in history only once.
        if (SearchHistoryDao.hasKeyword(keyword)) {
            SearchHistoryDao.updateTime(keyword);
        } else {
            SearchHistoryDao.insertKeyword(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding stops further Aria callbacks from reaching the fragment
        // once its views are gone.
        Aria.download(this).unRegister();
        unbinder.unbind();
        super.onDestroyView();
    }
}
