/*
 * Shows a paged list of game cards for the first game type the presenter returns, with
 * pull-to-refresh, load-more, a search entry and a downloads entry. onCreateView binds the views
 * and registers the presenter, Aria and EventBus. onActivityCreated then requests the game types;
 * showGameTypes picks the first type and asks for overviews; showGameOverviews appends each page
 * and moves the lastGameId cursor forward. Aria callbacks and refreshDownloadProgress find games
 * by matching a game's download URL to a task key, then write the progress, file path and a state
 * code onto that game. The games list is shared with the adapter, so the adapter sees these
 * changes.
 */
package com.belvenor.box.game;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.config.IntHolder;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.info.InfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GameListContract.GameListView {

    @BindView(R.id.edt_game_search)
    EditText edtGameSearch;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.srl_game)
    SwipeRefreshLayout srlGame;
    @BindView(R.id.rl_game_search)
    RelativeLayout rlGameSearch;
    @BindView(R.id.rl_game_download)
    RelativeLayout rlGameDownload;
    private Unbinder unbinder;
    @BindView(R.id.iv_game_download_unread)
    ImageView ivGameDownloadUnread;

    /**
     * Created in initViews, which runs from onCreateView before onActivityCreated calls loadData.
     * It reports back through this class's show* and finish* methods.
     */
    private GameListContract.GameListPresenter presenter;
    private GameListCardAdapter adapter;
    /**
     * The same list object is given to the adapter when it is built and again by setNewData on
     * refresh. Changes made here in place, followed by notifyDataSetChanged, are what update the
     * screen.
     */
    private List<ResultGameOverview.DataBean> games = new ArrayList<>();
    /**
     * Paging cursor. "0" means the first page; otherwise it holds the id of the last game shown,
     * and that id is sent to fetch the next page.
     */
    private String lastGameId = "0";
    /**
     * Stays null until showGameTypes sets it. Refresh and load-more both read its id, so they rely
     * on the types having arrived.
     */
    private ResultGameType.DataBean currentType;
    /**
     * True for pull-to-refresh, false for the first load and load-more. showGameOverviews reads it
     * to decide whether to stop the refresh spinner and rebind the list or hide the loading overlay.
     */
    private boolean isRefresh = false;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment GameFragment.
     */
    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // This must come before loadData, which uses the presenter.
        presenter = new GameListPresenterImpl(this);

        // Both registrations are undone in onDestroyView. Aria delivers its callbacks to the
        // @Download methods below through the listener proxy.
        Aria.download(this).register();
        EventBus.getDefault().register(this);

        // The box cannot take focus or show a cursor, so a tap only reaches onViewClicked, which
        // opens the search screen.
        edtGameSearch.setCursorVisible(false);
        edtGameSearch.setFocusable(false);
        edtGameSearch.setFocusableInTouchMode(false);
        // With the feature off, the download entry is removed. The search bar then gets a 30dp
        // height and 15dp side margins to fill the row by itself.
        if (!AppUtils.isFeatureEnabled()) {
            rlGameDownload.setVisibility(View.GONE);
            int padding30dp = (int) AppUtils.getDimen(R.dimen.dimens_30dp);
            int padding15dp = (int) AppUtils.getDimen(R.dimen.dimens_15dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding30dp);
            lp.setMargins(padding15dp, 0, padding15dp, 0);
            rlGameSearch.setLayoutParams(lp);
        }
        rvGame.setLayoutManager(new LinearLayoutManager(activity));
        rvGame.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a card scrolls off screen, its video stops. A player in fullscreen is left
                // alone so that recycling a card does not end it.
                IjkVideoView videoView = view.findViewById(R.id.ivv_game_list_video);
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.stopPlayback();
                }
            }
        });
        adapter = new GameListCardAdapter(games, false, activity);
        adapter.bindToRecyclerView(rvGame);

        srlGame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Resetting the cursor to "0" makes showGameOverviews clear the list and rebind it
                // instead of appending.
                lastGameId = "0";
                presenter.requestGameOverviews(isRefresh, currentType.getId(), lastGameId);
            }
        });

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Download states and the badge are synced again here, since tasks may have moved on while
        // another screen was in front.
        refreshDownloadProgress();
        updateDownloadBadge();
    }

    private void loadData() {
        // This loading overlay is taken down by hideLoading in showGameOverviews on the first
        // page.
        showLoading2();
        lastGameId = "0";

        presenter.requestGameTypes("2");
    }

    private void updateDownloadBadge() {
        if (UserState.pendingSync){
            ivGameDownloadUnread.setVisibility(View.VISIBLE);
        }else{
            ivGameDownloadUnread.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        // Only an IntHolder with value 0 updates the badge; all other values are ignored. Delivery
        // is on the main thread.
        if (intHolder.getValue() == 0) {
            updateDownloadBadge();
        }
    }

    @OnClick({R.id.edt_game_search, R.id.rl_game_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_game_search:
                CommonActivity.start(activity, CommonActivity.TYPE_SEARCH,"search_all");
                break;
            case R.id.rl_game_download:
                CommonActivity.start(activity, CommonActivity.TYPE_DOWNLOAD, null);
                break;
        }
    }

    @Override
    public void showGameTypes(List<ResultGameType.DataBean> data) {
        // A null or empty type list shows the empty view, and no overviews are requested.
        if (data != null && data.size() > 0) {
            srlGame.setVisibility(View.VISIBLE);
            currentType = data.get(0);
            isRefresh = false;
            presenter.requestGameOverviews(isRefresh, currentType.getId(), lastGameId);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        presenter.requestGameOverviews(isRefresh, currentType.getId(), lastGameId);
    }

    @Override
    public void showGameOverviews(List<ResultGameOverview.DataBean> data) {
        // Worked example: on the first load the cursor is "0", so the list is cleared, the overlay
        // hidden and the page appended. If that page ends with id 57, the cursor becomes "57" and
        // the next load-more sends "57". On a refresh, the spinner stops and the cleared list is
        // set on the adapter instead.
        if (lastGameId.equals("0")) {
            games.clear();
            if (!isRefresh) {
                hideLoading();
            } else {
                finishRefresh();
                adapter.setNewData(games);
            }
        }
        games.addAll(data);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // This reads the last element, so the presenter must only call this method with a
        // non-empty page.
        lastGameId = data.get(data.size() - 1).getId() + "";

        // Freshly loaded games get the progress of any Aria tasks that already exist.
        refreshDownloadProgress();
    }

    private void refreshDownloadProgress() {
        // For each Aria task, every game whose URL equals the task key takes the entity's own
        // state, file path and percent. The list is redrawn only when at least one task exists.
        if (!games.isEmpty()) {
            List<DownloadEntity> tasks = Aria.download(this).getTaskList();
            if (tasks != null && !tasks.isEmpty()) {
                for (DownloadEntity entity : tasks) {
                    for (ResultGameOverview.DataBean game : games) {
                        if (game.getAndroid_url().equals(entity.getKey())) {
                            game.setState(entity.getState());
                            game.setDownLoadPath(entity.getFilePath());
                            game.setProcess(entity.getPercent());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Download.onWait
    protected void onWait(DownloadTask task) {
        // Waiting and pre-start both map to state 3, so the card shows the same thing for both.
        updateTaskState(task, 3);
    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        updateTaskState(task, 3);
    }

    /**
     * Aria's progress timer checks the task, then reports progress; a report that comes after the
     * task stopped or completed would turn "继续" or "安装" back into a percentage for good.
     */
    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        if (task.getState() == IEntity.STATE_RUNNING) {
            updateTaskState(task, 4);
        }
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

    private void updateTaskState(DownloadTask task, int state) {
        // Every game with a matching URL is updated, duplicates included. The whole list is
        // redrawn even when nothing matched.
        for (ResultGameOverview.DataBean game : games) {
            if (game.getAndroid_url().equals(task.getKey())) {
                game.setProcess(task.getPercent());
                game.setState(state);
                game.setDownLoadPath(task.getFilePath());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResultGameOverview.DataBean group = games.get(position);
        // A game with a column id opens the zone screen for that column. Any other game opens its
        // detail screen, with the numeric id passed as a string.
        if (group.getColumn() != null && !TextUtils.isEmpty(group.getColumn().getId())){
            InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE,group.getColumn().getId(),null);
        }else {
            GameActivity.start(activity, GameActivity.FLAG_DETAIL, group.getId() + "");
        }
    }

    @Override
    protected void onLoadingRetry() {
        loadData();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void finishLoadMore() {
        // A failed page marks the load-more footer as failed. lastGameId stays as it was, so the
        // next request asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void finishRefresh() {
        srlGame.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared video player is released every time the fragment pauses, not only when it is
        // destroyed.
        VideoViewManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These undo the registrations made in initViews. unbind then clears the bound view
        // fields.
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        unbinder.unbind();
    }
}
