/*
 * Shows the welfare tab of a game's detail page from a ResultGameDetails passed in the arguments:
 * a gift list, a screenshot strip, an expandable description and a horizontal strip of other
 * games. onCreate reads the details, and onCreateView binds the views and calls initView, which
 * sets up adapters over the fragment's own lists and fills them in refreshData. Aria events and
 * the task list read in refreshDownloadState copy state, file path and percent into the matching
 * other-games entries, matched by download URL. Tapping a gift opens a web page; claiming one goes
 * through a login check, an optional coin confirmation and WelfarePresenter, whose result marks
 * the gift as fetched.
 */
package com.belvenor.box.game.detail.welfare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.gift.specify.GiftListAdapter;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.game.GameListCardAdapter;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.info.gamezone.GameZoneIntroductionAdapter;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.GapIntroductionItemDecoration;
import com.belvenor.box.view.GapItemLeftRightDecoration;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏详情类
 */
public class GameDetailWelfareFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, WelfareContract.WelfareView {

    /**
     * Argument key for the serialized ResultGameDetails; newInstance writes it and onCreate reads
     * it back.
     */
    public static final String GAME_DETAIL_BEAN = "game_detail_bean";

    @BindView(R.id.rv_info_game_zone_info)
    RecyclerView rvInfoGameDetailInfo;
    @BindView(R.id.rv_info_game_zone_gift)
    RecyclerView rvInfoGameDetailGift;
    @BindView(R.id.rv_info_game_zone_introduction)
    RecyclerView rvInfoGameDetailIntroduction;
    @BindView(R.id.tv_info_game_zone_introduction)
    ExpandableTextView tvInfoGameDetailIntroduction;
    @BindView(R.id.rv_info_game_zone_raiders)
    RecyclerView rvInfoGameDetailRaiders;
    @BindView(R.id.rv_info_game_zone_open_time)
    RecyclerView rvInfoGameDetailOpenTime;
    @BindView(R.id.rv_info_game_zone_more_game)
    RecyclerView rvInfoGameDetailMoreGame;

    @BindView(R.id.ll_info_game_zone_info)
    LinearLayout llInfoGameDetailInfo;
    @BindView(R.id.ll_info_game_zone_gift)
    LinearLayout llInfoGameDetailGift;
    @BindView(R.id.ll_info_game_zone_introduction)
    LinearLayout llInfoGameDetailIntroduction;
    @BindView(R.id.ll_info_game_zone_raiders)
    LinearLayout llInfoGameDetailRaiders;
    @BindView(R.id.ll_info_game_zone_open_time)
    LinearLayout llInfoGameDetailOpenTime;
    @BindView(R.id.ll_info_game_zone_more_game)
    LinearLayout llInfoGameDetailMoreGame;

    private Unbinder unbinder;

    private GiftListAdapter giftAdapter;
    /**
     * These backing lists belong to the fragment and are handed to the adapters once; updates
     * clear and refill them in place and then notify, so the list objects must never be replaced.
     */
    private List<ResultGift.DataBean> gifts = new ArrayList<>();
    /**
     * Gift whose receive button was last tapped; receiveGift, the confirm dialog and
     * showExchangeResult all act on it, so it must be set before receiveGift runs.
     */
    private ResultGift.DataBean selectedGift;

    private GameZoneIntroductionAdapter introductionAdapter;
    private List<ResultGameOverview.DataBean.SlidesBean> introductionPics = new ArrayList<>();

    private GameListCardAdapter moreGameAdapter;
    private List<ResultGameOverview.DataBean> moreGames = new ArrayList<>();

    /**
     * Set once in onCreate and read without null checks in refreshData and onViewClicked, so the
     * fragment must be created through newInstance with non-null details.
     */
    private ResultGameDetails gameDetails;

    private WelfarePresenter presenter;

    public static GameDetailWelfareFragment newInstance(ResultGameDetails gameDetails) {
        GameDetailWelfareFragment fragment = new GameDetailWelfareFragment();
        Bundle args = new Bundle();
        args.putSerializable(GAME_DETAIL_BEAN, gameDetails);
        fragment.setArguments(args);
        return fragment;
    }

    //--------- 生命周期 ---------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless setArguments ran, as it does in newInstance; this line
        // would then throw.
        gameDetails = (ResultGameDetails) getArguments().getSerializable(GAME_DETAIL_BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not applied at this point;
        // the host attaches the returned view.
        View view = inflater.inflate(R.layout.info_fragment_game_zone_welfare, null);
        unbinder = ButterKnife.bind(this, view);

        immersionEnabled = false;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads Aria's task list on every resume, so the other-games strip shows progress as
        // Aria last recorded it.
        refreshDownloadState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initView; after this call Aria no longer delivers events to this
        // fragment's @Download handlers.
        Aria.download(this).unRegister();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_info_game_zone_info_more, R.id.tv_info_game_zone_gift_more,
            R.id.tv_info_game_zone_raiders_more})
    public void onViewClicked(View view) {
        // The numeric id becomes a string by concatenation; all three targets take it in that
        // form.
        String gameId = gameDetails.getGame().getId() + "";

        switch (view.getId()) {
            case R.id.tv_info_game_zone_info_more:
                // The fourth argument is the only difference between the two article buttons: "1"
                // here and "2" for the raiders button below.
                InfoActivity.start(activity, InfoActivity.TYPE_ARTICLE, gameId, "1");
                break;
            case R.id.tv_info_game_zone_gift_more://查看更多礼包，跳到领包列表
                // A logged-out user gets a toast and the login screen instead of the gift list;
                // receiveGift applies the same check.
                if (!UserState.loggedIn) {
                    ToastUtil.showToast(R.string.please_login);
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                } else {
                    CommonActivity.startZone(activity, CommonActivity.TYPE_ZONE_GIFT, gameId, false);
                }
                break;
            case R.id.tv_info_game_zone_raiders_more:
                InfoActivity.start(activity, InfoActivity.TYPE_ARTICLE, gameId, "2");

                break;
            default:
        }
    }

    //--------- 私有方法 ---------
    private void initView() {
        presenter = new WelfarePresenter(this, activity);
        // Registration lets Aria call the @Download methods below; onDestroyView undoes it.
        Aria.download(this).register();

        rvInfoGameDetailGift.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off for each of these lists, so they do not take part in
        // nested scroll dispatch with their parent.
        rvInfoGameDetailGift.setNestedScrollingEnabled(false);
        giftAdapter = new GiftListAdapter(gifts);
        giftAdapter.bindToRecyclerView(rvInfoGameDetailGift);
        giftAdapter.setOnItemChildClickListener(this);
        giftAdapter.setOnItemClickListener(this);

        // The info, raiders and open-time sections are always hidden; only the gift, introduction
        // and more-games sections depend on the data in refreshData.
        llInfoGameDetailInfo.setVisibility(View.GONE);
        llInfoGameDetailRaiders.setVisibility(View.GONE);

        LinearLayoutManager introductionLayoutManager = new LinearLayoutManager(activity);
        introductionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInfoGameDetailIntroduction.setLayoutManager(introductionLayoutManager);

        // The cast truncates the dimension to whole pixels; for example 7.5 becomes 7.
        int introductionGap = (int) AppUtils.getDimen(R.dimen.info_game_zone_introduction_gap);
        rvInfoGameDetailIntroduction.addItemDecoration(new GapIntroductionItemDecoration(introductionGap));
        rvInfoGameDetailIntroduction.setNestedScrollingEnabled(false);

        introductionAdapter = new GameZoneIntroductionAdapter(introductionPics);
        introductionAdapter.bindToRecyclerView(rvInfoGameDetailIntroduction);

        llInfoGameDetailOpenTime.setVisibility(View.GONE);

        LinearLayoutManager moreGameLayoutManager = new LinearLayoutManager(activity);
        moreGameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        int moreGameGap = (int) AppUtils.getDimen(R.dimen.dimens_5dp);
        rvInfoGameDetailMoreGame.addItemDecoration(new GapItemLeftRightDecoration(moreGameGap));
        rvInfoGameDetailMoreGame.setLayoutManager(moreGameLayoutManager);
        rvInfoGameDetailMoreGame.setNestedScrollingEnabled(false);

        moreGameAdapter = new GameListCardAdapter(moreGames, true, activity);
        moreGameAdapter.bindToRecyclerView(rvInfoGameDetailMoreGame);
        // The fragment is the item click listener for both the gift and the more-games adapters;
        // onItemClick tells them apart by adapter identity.
        moreGameAdapter.setOnItemClickListener(this);

        // LinearSnapHelper makes the horizontal more-games strip settle with one item centred
        // after a fling or drag.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvInfoGameDetailMoreGame);

        // Must run last, because it notifies all three adapters, which must already exist.
        refreshData();
    }

    private void refreshData() {
        // Each of the three data sections follows one rule: null or empty data hides it, otherwise
        // it is shown and its list is replaced with the new content.
        if (gameDetails.getItems() == null || gameDetails.getItems().isEmpty()) {
            llInfoGameDetailGift.setVisibility(View.GONE);
        } else {
            llInfoGameDetailGift.setVisibility(View.VISIBLE);
            gifts.clear();
            gifts.addAll(gameDetails.getItems());
            giftAdapter.notifyDataSetChanged();
        }

        if (gameDetails.getGame().getGame_pics() == null || gameDetails.getGame().getGame_pics().isEmpty()) {
            llInfoGameDetailIntroduction.setVisibility(View.GONE);
        } else {
            llInfoGameDetailIntroduction.setVisibility(View.VISIBLE);
            introductionPics.clear();
            introductionPics.addAll(gameDetails.getGame().getGame_pics());
            introductionAdapter.notifyDataSetChanged();
        }

        // Set in every case, even when the description is null or empty.
        tvInfoGameDetailIntroduction.setContent(gameDetails.getGame().getGameinfo());

        if (gameDetails.getRand_games() == null || gameDetails.getRand_games().isEmpty()) {
            llInfoGameDetailMoreGame.setVisibility(View.GONE);
        } else {
            llInfoGameDetailMoreGame.setVisibility(View.VISIBLE);
            moreGames.clear();
            moreGames.addAll(gameDetails.getRand_games());
            moreGameAdapter.notifyDataSetChanged();

            // Runs only once games exist, so download progress already known to Aria is applied to
            // the freshly copied entries.
            refreshDownloadState();
        }
    }

    //保存下载状态
    private void refreshDownloadState() {
        // Nothing to match against, which is also the case when rand_games was null or empty.
        if (moreGames.isEmpty()) {
            return;
        }

        List<DownloadEntity> entities = Aria.download(this).getTaskList();
        if (entities == null || entities.isEmpty()) {
            return;
        }

        // Every task is compared with every game, so 3 tasks and 10 games make 30 comparisons; a
        // task URL shared by several entries updates each of them.
        for (DownloadEntity entity : entities) {
            for (ResultGameOverview.DataBean item : moreGames) {
                // getAndroid_url() is dereferenced directly, so each game entry needs a non-null
                // URL here.
                if (item.getAndroid_url().equals(entity.getKey())) {
                    item.setState(entity.getState());
                    item.setDownLoadPath(entity.getFilePath());
                    item.setProcess(entity.getPercent());
                }
            }
        }

        // One full redraw after all matches, rather than one per updated entry.
        moreGameAdapter.notifyDataSetChanged();
    }


    //--------- Aria下载（等待下载） ---------
    @Download.onWait
    protected void onTaskWait(DownloadTask task) {
        // Each handler passes a fixed state value that updateTaskState stores as given; onTaskWait
        // and onTaskPre pass the same value.
        updateTaskState(task, 3);
    }

    //--------- Aria下载（预准备） ---------
    @Download.onPre
    protected void onTaskPre(DownloadTask task) {
        updateTaskState(task, 3);
    }

    //--------- Aria下载（下载中） ---------
    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        updateTaskState(task, 4);
    }

    //--------- Aria下载（停止下载） ---------
    @Download.onTaskStop
    protected void onTaskStop(DownloadTask task) {
        updateTaskState(task, 2);
    }

    //--------- Aria下载（取消下载） ---------
    @Download.onTaskCancel
    protected void onTaskCancel(DownloadTask task) {
        updateTaskState(task, -1);
    }

    //--------- Aria下载（下载失败） ---------
    @Download.onTaskFail
    protected void onTaskFail(DownloadTask task) {
        updateTaskState(task, 0);
    }

    //--------- Aria下载（下载结束） ---------
    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        updateTaskState(task, 1);
    }

    // 更新下载状态
    private void updateTaskState(DownloadTask task, int status) {
        // Matches the task key against each game's android_url, the same key refreshDownloadState
        // uses; every matching entry takes the task's percent, file path and the given status.
        for (ResultGameOverview.DataBean item : moreGames) {
            if (item.getAndroid_url().equals(task.getKey())) {
                item.setProcess(task.getPercent());
                item.setState(status);
                item.setDownLoadPath(task.getFilePath());
            }
        }

        // Redraws even when no entry matched the task.
        moreGameAdapter.notifyDataSetChanged();
    }

    //--------- 跳转 ---------
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapters are compared by reference, so only these two fields' adapters lead to a page;
        // any other adapter's clicks do nothing.
        if (adapter == giftAdapter) {
            String itemId = gifts.get(position).getId() + "";
            // The gift id is appended as a query parameter to a fixed page address, and the gift
            // name becomes the page title.
            String url = "https://app.example/box-h5/gift_detail.html?itemId=" + itemId;
            String title = gifts.get(position).getName();
            WebViewActivity.start(activity, url, title);
        } else if (adapter == moreGameAdapter) {
            ResultGameOverview.DataBean dataBean = moreGames.get(position);

            // An entry with a non-empty column id opens that column's zone page; otherwise the
            // game's own detail page opens by numeric id.
            if (dataBean.getColumn() != null && !TextUtils.isEmpty(dataBean.getColumn().getId())) {
                InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE, dataBean.getColumn().getId(), null);
            } else {
                GameActivity.start(activity, GameActivity.FLAG_DETAIL, dataBean.getId() + "");
            }
        }
    }

    /**
     * item中控件的点击事件
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 坐标
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_gift_list_receive:
                // position indexes gameDetails.getItems(), which holds the same entries that
                // refreshData copied into gifts.
                if (gameDetails != null && gameDetails.getItems() != null) {
                    selectedGift = gameDetails.getItems().get(position);
                    receiveGift();
                }
                break;
            default:
        }
    }

    private void receiveGift() {
        // Login is checked at tap time; a logged-out user is sent to login and the gift stays
        // selected but unclaimed.
        if (!UserState.loggedIn) {
            ToastUtil.showToast(R.string.please_login);
            MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
        } else {
            // A positive coin cost asks for confirmation first; zero or a negative cost exchanges
            // at once. For example cost 0 calls exchangeGift directly, while cost 10 shows the
            // dialog with "10".
            if (selectedGift.getCost_coin() > 0) {
                ExchangeECoinDialog exchangeECoinDialog = new ExchangeECoinDialog(activity,
                        selectedGift.getCost_coin() + "", new ExchangeECoinDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // selectedGift is read when confirm is pressed, not when the dialog was
                        // opened.
                        presenter.exchangeGift(selectedGift.getId() + "", AccountPrefs.getInstance().getToken());
                    }
                });
                exchangeECoinDialog.show();
            } else {
                presenter.exchangeGift(selectedGift.getId() + "", AccountPrefs.getInstance().getToken());
            }
        }
    }

    @Override
    public void showExchangeResult(ResultExchange result) {
        ToastUtil.showToast(R.string.receive_success);
        presenter.requestUserInfo(AccountPrefs.getInstance().getToken());

        // Only the local entry changes; the data is not reloaded, so this mark lasts until the
        // next full refresh.
        selectedGift.setFetch_log(new Object());
        giftAdapter.notifyDataSetChanged();

        // Opens the my-gifts list only when the result carries a non-empty code; with a null
        // result or an empty code the page stays as it is after the toast.
        if (result != null && !TextUtils.isEmpty(result.getCode())) {
            CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }
}
