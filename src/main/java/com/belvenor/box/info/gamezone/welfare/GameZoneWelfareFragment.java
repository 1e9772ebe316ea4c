/*
 * Renders the welfare tab of a game-zone page from one detail bean: gifts, news, guides,
 * screenshots with an expandable description, server open times and a horizontal row of other
 * games. initViews gives each RecyclerView its adapter and then calls bindData, which fills each
 * section's list from the bean or hides that section when its list is empty. Aria download
 * callbacks and onResume copy download state, progress and file path onto games whose Android URL
 * equals the task key. The gift receive button goes through WelfarePresenter.exchangeGift, and
 * onExchangeSuccess or showToast handles the reply.
 */
package com.belvenor.box.info.gamezone.welfare;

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
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.gift.specify.GiftListAdapter;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.game.GameListCardAdapter;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.info.InfoArticleAdapter;
import com.belvenor.box.info.gamezone.GameZoneIntroductionAdapter;
import com.belvenor.box.info.gamezone.GameZoneOpenTimeAdapter;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.GapIntroductionItemDecoration;
import com.belvenor.box.view.GapItemLeftRightDecoration;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

public class GameZoneWelfareFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        GameZoneWelfareContract.WelfareExchangeView {
    /**
     * newInstance stores the detail bean under this argument key, and onCreate reads it from
     * there.
     */
    public static final String BEAN_KEY = "game_zone_bean";

    private Unbinder unbinder;
    @BindView(R.id.rv_info_game_zone_gift)
    RecyclerView rvInfoGameZoneGift;
    @BindView(R.id.ll_info_game_zone_gift)
    LinearLayout llInfoGameZoneGift;
    @BindView(R.id.rv_info_game_zone_info)
    RecyclerView rvInfoGameZoneInfo;
    @BindView(R.id.ll_info_game_zone_info)
    LinearLayout llInfoGameZoneInfo;
    @BindView(R.id.rv_info_game_zone_raiders)
    RecyclerView rvInfoGameZoneRaiders;
    @BindView(R.id.ll_info_game_zone_raiders)
    LinearLayout llInfoGameZoneRaiders;
    @BindView(R.id.rv_info_game_zone_introduction)
    RecyclerView rvInfoGameZoneIntroduction;
    @BindView(R.id.ll_info_game_zone_introduction)
    LinearLayout llInfoGameZoneIntroduction;
    @BindView(R.id.tv_info_game_zone_introduction)
    ExpandableTextView tvInfoGameZoneIntroduction;
    @BindView(R.id.rv_info_game_zone_open_time)
    RecyclerView rvInfoGameZoneOpenTime;
    @BindView(R.id.ll_info_game_zone_open_time)
    LinearLayout llInfoGameZoneOpenTime;
    @BindView(R.id.rv_info_game_zone_more_game)
    RecyclerView rvInfoGameZoneMoreGame;
    @BindView(R.id.ll_info_game_zone_more_game)
    LinearLayout llInfoGameZoneMoreGame;

    /**
     * Each backing list below is handed to its adapter when the adapter is built. bindData clears
     * and refills the list in place, so the adapter shows the new items after
     * notifyDataSetChanged.
     */
    private List<ResultGift.DataBean> giftList = new ArrayList<>();
    private GiftListAdapter giftAdapter;

    private List<ResultInfoColumnArticles.DataBean> infoList = new ArrayList<>();
    private InfoArticleAdapter infoAdapter;

    private List<ResultInfoColumnArticles.DataBean> raidersList = new ArrayList<>();
    private InfoArticleAdapter raidersAdapter;

    private List<ResultGameOverview.DataBean.SlidesBean> introductionList = new ArrayList<>();
    private GameZoneIntroductionAdapter introductionAdapter;

    private List<ResultGameZoneDetail.DataBean.OpenServerListBean> openTimeList = new ArrayList<>();
    private GameZoneOpenTimeAdapter openTimeAdapter;

    private List<ResultGameOverview.DataBean> moreGameList = new ArrayList<>();
    private GameListCardAdapter moreGameAdapter;

    /**
     * Created in initViews with this fragment as its exchange view. Its replies come back through
     * onExchangeSuccess or showToast.
     */
    private WelfarePresenter presenter;
    private ResultGameZoneDetail.DataBean bean;
    /**
     * onItemChildClick sets this before receiveGift runs. The dialog callback and
     * onExchangeSuccess read it again, so it always refers to the last gift whose button was
     * tapped.
     */
    private ResultGift.DataBean selectedGift; // 选中的礼包

    public static GameZoneWelfareFragment newInstance(ResultGameZoneDetail.DataBean bean) {
        GameZoneWelfareFragment fragment = new GameZoneWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the comment tab, this depends on the fragment having been created through
        // newInstance.
        bean = (ResultGameZoneDetail.DataBean) getArguments().getSerializable(BEAN_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.info_fragment_game_zone_welfare, null);
        unbinder = ButterKnife.bind(this, rootView);
        immersionEnabled = false;
        initViews();
        return rootView;
    }

    private void initViews() {
        // register lets the @Download methods below receive Aria events for this object.
        // onDestroyView undoes it with unRegister.
        presenter = new WelfarePresenter(this, activity);
        Aria.download(this).register();

        rvInfoGameZoneGift.setLayoutManager(new LinearLayoutManager(activity));
        // The list does not take part in nested scrolling with its parent. The other lists in this
        // method do the same.
        rvInfoGameZoneGift.setNestedScrollingEnabled(false);
        giftAdapter = new GiftListAdapter(giftList);
        giftAdapter.bindToRecyclerView(rvInfoGameZoneGift);
        // The gift adapter gets both listeners: the child click handles the receive button, and
        // the item click opens the gift's detail page.
        giftAdapter.setOnItemChildClickListener(this);
        giftAdapter.setOnItemClickListener(this);

        rvInfoGameZoneInfo.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoGameZoneInfo.setNestedScrollingEnabled(false);
        infoAdapter = new InfoArticleAdapter(infoList);
        infoAdapter.bindToRecyclerView(rvInfoGameZoneInfo);
        // The info and raiders lists use the same adapter class and share this listener.
        // onItemClick tells them apart by adapter identity.
        infoAdapter.setOnItemClickListener(this);

        rvInfoGameZoneRaiders.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoGameZoneRaiders.setNestedScrollingEnabled(false);
        raidersAdapter = new InfoArticleAdapter(raidersList);
        raidersAdapter.bindToRecyclerView(rvInfoGameZoneRaiders);
        raidersAdapter.setOnItemClickListener(this);

        LinearLayoutManager introductionManager = new LinearLayoutManager(activity);
        introductionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInfoGameZoneIntroduction.setLayoutManager(introductionManager);
        // The dimension is cast to int, which drops any fraction, so 10.5 px becomes a 10 px gap.
        int gap = (int) AppUtils.getDimen(R.dimen.info_game_zone_introduction_gap);
        rvInfoGameZoneIntroduction.addItemDecoration(new GapIntroductionItemDecoration(gap));
        rvInfoGameZoneIntroduction.setNestedScrollingEnabled(false);
        introductionAdapter = new GameZoneIntroductionAdapter(introductionList);
        introductionAdapter.bindToRecyclerView(rvInfoGameZoneIntroduction);

        rvInfoGameZoneOpenTime.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoGameZoneOpenTime.setNestedScrollingEnabled(false);
        openTimeAdapter = new GameZoneOpenTimeAdapter(openTimeList);
        openTimeAdapter.bindToRecyclerView(rvInfoGameZoneOpenTime);

        LinearLayoutManager moreGameManager = new LinearLayoutManager(activity);
        moreGameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int moreGameGap = (int) AppUtils.getDimen(R.dimen.dimens_5dp);
        rvInfoGameZoneMoreGame.addItemDecoration(new GapItemLeftRightDecoration(moreGameGap));
        rvInfoGameZoneMoreGame.setLayoutManager(moreGameManager);
        moreGameAdapter = new GameListCardAdapter(moreGameList, true, activity);
        moreGameAdapter.bindToRecyclerView(rvInfoGameZoneMoreGame);
        moreGameAdapter.setOnItemClickListener(this);
        // LinearSnapHelper settles the horizontal game row on the card nearest the centre after a
        // fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rvInfoGameZoneMoreGame);

        // bindData notifies every adapter and may call refreshDownloadStates, so it must run after
        // all adapters are bound.
        bindData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up downloads that changed while the fragment was not resumed. On first display it
        // repeats the refresh that bindData already did.
        refreshDownloadStates();
    }

    @OnClick({R.id.tv_info_game_zone_gift_more, R.id.tv_info_game_zone_info_more, R.id.tv_info_game_zone_raiders_more})
    public void onViewClicked(View view) {
        // The zone id is turned into a string by concatenation, so an id of 42 becomes "42".
        String id = "" + bean.getInfo().getId();
        switch (view.getId()) {
            case R.id.tv_info_game_zone_gift_more:
                // The gift list needs a login: without one, the user sees a toast and the login
                // screen opens.
                if (!UserState.loggedIn) {
                    ToastUtil.showToast(R.string.please_login);
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                } else {
                    CommonActivity.startZone(activity, CommonActivity.TYPE_ZONE_GIFT, id, true);
                }
                break;
            case R.id.tv_info_game_zone_info_more:
                // The info and raiders links open the same article screen for this zone. They
                // differ only in the last argument, "1" or "2".
                InfoActivity.start(activity, InfoActivity.TYPE_ARTICLE, id, "1");
                break;
            case R.id.tv_info_game_zone_raiders_more:
                InfoActivity.start(activity, InfoActivity.TYPE_ARTICLE, id, "2");
                break;
        }
    }

    private void bindData() {
        // Each section follows the same pattern: a null or empty list hides its container, and
        // otherwise the list contents are replaced and the adapter is notified.
        if (bean.getItems() == null || bean.getItems().isEmpty()) {
            llInfoGameZoneGift.setVisibility(View.GONE);
        } else {
            llInfoGameZoneGift.setVisibility(View.VISIBLE);
            giftList.clear();
            giftList.addAll(bean.getItems());
            giftAdapter.notifyDataSetChanged();
        }

        if (bean.getNews() == null || bean.getNews().isEmpty()) {
            llInfoGameZoneInfo.setVisibility(View.GONE);
        } else {
            llInfoGameZoneInfo.setVisibility(View.VISIBLE);
            infoList.clear();
            infoList.addAll(bean.getNews());
            infoAdapter.notifyDataSetChanged();
        }

        if (bean.getGame_news() == null || bean.getGame_news().isEmpty()) {
            llInfoGameZoneRaiders.setVisibility(View.GONE);
        } else {
            llInfoGameZoneRaiders.setVisibility(View.VISIBLE);
            raidersList.clear();
            raidersList.addAll(bean.getGame_news());
            raidersAdapter.notifyDataSetChanged();
        }

        if (bean.getGame_pics() == null || bean.getGame_pics().isEmpty()) {
            llInfoGameZoneIntroduction.setVisibility(View.GONE);
        } else {
            llInfoGameZoneIntroduction.setVisibility(View.VISIBLE);
            introductionList.clear();
            introductionList.addAll(bean.getGame_pics());
            introductionAdapter.notifyDataSetChanged();
        }
        // The description is set even when the screenshot section is hidden, and it requires
        // getInfo() and getGame() to be non-null.
        tvInfoGameZoneIntroduction.setContent(bean.getInfo().getGame().getGameinfo());

        if (bean.getOpen_server_list() == null || bean.getOpen_server_list().isEmpty()) {
            llInfoGameZoneOpenTime.setVisibility(View.GONE);
        } else {
            llInfoGameZoneOpenTime.setVisibility(View.VISIBLE);
            openTimeList.clear();
            openTimeList.addAll(bean.getOpen_server_list());
            openTimeAdapter.notifyDataSetChanged();
        }

        if (bean.getRand_games() == null || bean.getRand_games().isEmpty()) {
            llInfoGameZoneMoreGame.setVisibility(View.GONE);
        } else {
            llInfoGameZoneMoreGame.setVisibility(View.VISIBLE);
            moreGameList.clear();
            moreGameList.addAll(bean.getRand_games());
            moreGameAdapter.notifyDataSetChanged();
            // Only refreshed once moreGameList holds items, because refreshDownloadStates does
            // nothing on an empty list.
            refreshDownloadStates();
        }
    }

    /**
     * Checks every Aria task against every game, so 3 tasks and 10 games make 30 comparisons.
     * State, file path and percent are copied from each task whose key equals the game's Android
     * URL. When several tasks share one key, the last task in Aria's list wins. The adapter is
     * notified only if Aria returned at least one task.
     */
    private void refreshDownloadStates() {
        if (!moreGameList.isEmpty()) {
            List<DownloadEntity> list = Aria.download(this).getTaskList();
            if (list != null && !list.isEmpty()) {
                for (DownloadEntity entity : list) {
                    for (ResultGameOverview.DataBean bean : moreGameList) {
                        if (bean.getAndroid_url().equals(entity.getKey())) {
                            bean.setState(entity.getState());
                            bean.setDownLoadPath(entity.getFilePath());
                            bean.setProcess(entity.getPercent());
                        }
                    }
                }
                moreGameAdapter.notifyDataSetChanged();
            }
        }
    }

    @Download.onWait
    protected void onWait(DownloadTask task) {
        // onWait and onPre both store 3. The callbacks below store 4, 2, -1, 0 and 1. These values
        // go into the same state field that refreshDownloadStates fills from entity.getState().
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
     * Updates every game whose Android URL equals the task key, so duplicate games are all
     * updated. It then notifies the whole adapter, even when no game matched.
     */
    private void updateTaskState(DownloadTask task, int state) {
        for (ResultGameOverview.DataBean bean : moreGameList) {
            if (bean.getAndroid_url().equals(task.getKey())) {
                bean.setProcess(task.getPercent());
                bean.setState(state);
                bean.setDownLoadPath(task.getFilePath());
            }
        }
        moreGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapters are compared by reference because the info and raiders lists use the same
        // adapter class.
        if (adapter == giftAdapter) {
            // The detail page URL carries the gift id as a query parameter, and the gift name
            // becomes the page title.
            String url = "https://gifts.example/h5/gift_detail.html?itemId=" + giftList.get(position).getId();
            String name = giftList.get(position).getName();
            WebViewActivity.start(activity, url, name);
        } else if (adapter == infoAdapter) {
            String url = infoList.get(position).getUrl();
            String title = infoList.get(position).getTitle();
            WebViewActivity.start(activity, url, title);
        } else if (adapter == raidersAdapter) {
            String url = raidersList.get(position).getUrl();
            String title = raidersList.get(position).getTitle();
            WebViewActivity.start(activity, url, title);
        } else if (adapter == moreGameAdapter) {
            ResultGameOverview.DataBean bean = moreGameList.get(position);
            // A game with a non-empty column id opens as a game zone. A missing or empty column id
            // falls back to the game detail screen.
            if (bean.getColumn() != null && !TextUtils.isEmpty(bean.getColumn().getId())) {
                InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE, bean.getColumn().getId(), null);
            } else {
                GameActivity.start(activity, GameActivity.FLAG_DETAIL, bean.getId() + "");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the receive button reacts here. position indexes bean.getItems(), which bindData
        // copied into giftList in the same order.
        if (view.getId() == R.id.btn_gift_list_receive && bean != null && bean.getItems() != null) {
            selectedGift = bean.getItems().get(position);
            receiveGift();
        }
    }

    private void receiveGift() {
        // Without a login, the user is sent to log in and no exchange is sent. selectedGift still
        // keeps the tapped gift.
        if (!UserState.loggedIn) {
            ToastUtil.showToast(R.string.please_login);
            MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
        } else {
            // A gift with a positive coin cost first asks for confirmation in a dialog that shows
            // the cost. A cost of zero or less exchanges at once. In the dialog case, the token is
            // read only when the user confirms.
            if (selectedGift.getCost_coin() > 0) {
                new ExchangeECoinDialog(activity, "" + selectedGift.getCost_coin(), new ExchangeECoinDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.exchangeGift("" + selectedGift.getId(), AccountPrefs.getInstance().getToken());
                    }
                }).show();
            } else {
                presenter.exchangeGift("" + selectedGift.getId(), AccountPrefs.getInstance().getToken());
            }
        }
    }

    @Override
    public void onExchangeSuccess(ResultExchange result) {
        // After a successful exchange, user info is requested again, the selected gift gets a
        // non-null fetch log, and the gift list is redrawn.
        ToastUtil.showToast(R.string.receive_success);
        presenter.refreshUserInfo(AccountPrefs.getInstance().getToken());
        selectedGift.setFetch_log(new Object());
        giftAdapter.notifyDataSetChanged();
        // A result with a non-empty code also opens the my-gifts screen. A null result or an empty
        // code skips this.
        if (result != null && !TextUtils.isEmpty(result.getCode())) {
            CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initViews. unbind nulls every bound view field, so
        // no view may be touched after this point.
        Aria.download(this).unRegister();
        unbinder.unbind();
    }
}
