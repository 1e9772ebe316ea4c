/*
 * Shows one paged list of games for a type id, in one of three layouts chosen by listType: video
 * cards (1), online-play rows (2) or a three-column casual grid (3). onCreate reads the type and
 * layout from the arguments set in newInstance. initView builds the matching adapter over the
 * shared dataList and starts the first load. The presenter fetches pages keyed by lastId and
 * answers through showGameOverviews, showNoMore, finishLoadMore, showEmpty or showError. Aria
 * download events and onResume write state, path and progress onto matching items, but only the
 * card adapter is redrawn for them.
 */
package com.belvenor.box.game.gamelist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.game.GameListCardAdapter;
import com.belvenor.box.game.GameListContract;
import com.belvenor.box.game.GameListPresenterImpl;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.decoration.DecorationGameListCasualGameItem;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends Fragment implements
		BaseQuickAdapter.OnItemChildClickListener,
		BaseQuickAdapter.OnItemClickListener,
		BaseQuickAdapter.RequestLoadMoreListener,
		GameListContract.GameListView {
	public static final String KEY_TYPE_ID = "KEY_TYPE_ID";
	public static final String KEY_LIST_TYPE = "KEY_LIST_TYPE";
	private Unbinder unbinder;
	@BindView(R.id.rv_game)
	RecyclerView rvGame;
	@BindView(R.id.srl_game)
	SwipeRefreshLayout srlGame;

	/**
	 * Only the adapter matching listType is created and the other two stay null, which is why
	 * later code branches on listType or checks for null.
	 */
	private GameListCardAdapter gameCardAdapter;
	private PlayOnlineItemAdapter playOnlineAdapter;
	private CasualGameAdapter casualGameAdapter;
	private GameListContract.GameListPresenter presenter;

	private int typeId = 1;
	private int listType = 1;//1-卡片型，2-在线试玩，3-休闲游戏
	/**
	 * Paging cursor: 0 means the next request is a refresh; any other value is the id of the last
	 * item shown.
	 */
	private int lastId = 0;
	/**
	 * Shared by reference with whichever adapter exists, so clearing or adding to it changes the
	 * list once the adapter is notified.
	 */
	private List<ResultGameOverview.DataBean> dataList = new ArrayList<>();
	/**
	 * Keeps a second onCreateView on the same instance from reloading, since dataList still holds
	 * the earlier items.
	 */
	private boolean firstLoad = true;

	public static GameListFragment newInstance(int typeId, int listType) {
		GameListFragment fragment = new GameListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE_ID, typeId);
		args.putInt(KEY_LIST_TYPE, listType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments set by newInstance. Without them getArguments returns null and
		// this line throws.
		typeId = getArguments().getInt(KEY_TYPE_ID);
		listType = getArguments().getInt(KEY_LIST_TYPE);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.game_fragment_game_list, null);
		unbinder = ButterKnife.bind(this, view);
		initView();
		return view;
	}

	private void initView() {
		presenter = new GameListPresenterImpl(this);

		// Registers this fragment for Aria download callbacks. It is paired with unRegister in
		// onDestroyView.
		Aria.download(this).register();
		if (listType == 1) {
			rvGame.setLayoutManager(new LinearLayoutManager(getContext()));
			// Stops a card's video once its row is detached from the window, unless that player is
			// full screen.
			rvGame.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
				@Override
				public void onChildViewAttachedToWindow(View view) {
				}

				@Override
				public void onChildViewDetachedFromWindow(View view) {
					IjkVideoView playerView = view.findViewById(R.id.ivv_game_list_video);
					if (playerView != null && !playerView.isFullScreen()) {
						playerView.stopPlayback();
					}
				}
			});
			// The cast requires the hosting context to be an AppCompatActivity.
			gameCardAdapter = new GameListCardAdapter(dataList, false, (AppCompatActivity) getContext());
			gameCardAdapter.bindToRecyclerView(rvGame);
			gameCardAdapter.setOnItemClickListener(this);
			gameCardAdapter.setOnLoadMoreListener(this);

		} else if (listType == 2) {
			rvGame.setLayoutManager(new LinearLayoutManager(getContext()));
			playOnlineAdapter = new PlayOnlineItemAdapter(dataList);
			playOnlineAdapter.bindToRecyclerView(rvGame);
			playOnlineAdapter.setOnLoadMoreListener(this);
			playOnlineAdapter.setOnItemChildClickListener(this);

		} else if (listType == 3) {
			// The casual grid gets no load-more listener, so it only ever shows the first page.
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
			rvGame.setLayoutManager(layoutManager);
			rvGame.addItemDecoration(new DecorationGameListCasualGameItem());
			casualGameAdapter = new CasualGameAdapter(dataList);
			casualGameAdapter.bindToRecyclerView(rvGame);
			casualGameAdapter.setOnItemClickListener(this);
		}

		srlGame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		// Only the first view creation triggers a load.
		if (firstLoad) {
			refresh();
			firstLoad = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Download progress may have changed while the fragment was paused, so item states are
		// resynced from Aria's task list.
		refreshDownloadStates();
	}

	public void refresh() {
		lastId = 0;
		loadData();
	}

	private void loadData() {
		// The first argument tells the presenter whether this is a refresh, and the ids go as
		// strings. For example, after a page whose last item has id 57, the next call is (false,
		// typeId, "57").
		presenter.requestGameOverviews(lastId == 0, typeId + "", lastId + "");
	}

	@Override
	public void onLoadMoreRequested() {
		loadData();
	}

	private void refreshDownloadStates() {
		// Only the card layout shows download state, so the other layouts skip the scan.
		if (!dataList.isEmpty() && gameCardAdapter != null) {
			List<DownloadEntity> taskList = Aria.download(this).getTaskList();
			if (taskList != null && !taskList.isEmpty()) {
				for (DownloadEntity task : taskList) {
					for (ResultGameOverview.DataBean item : dataList) {
						// Items are matched to tasks by their Android URL equalling the task key.
						// Each match takes the task's state, file path and percent.
						if (item.getAndroid_url().equals(task.getKey())) {
							item.setState(task.getState());//1完成，2停止，3等待，4下载中
							item.setDownLoadPath(task.getFilePath());
							item.setProcess(task.getPercent());
						}
					}
				}
				gameCardAdapter.notifyDataSetChanged();
			}
		}
	}

	@Download.onWait
	protected void onWait(DownloadTask task) {
		// onPre also maps to 3 (waiting, per the comment in refreshDownloadStates). Cancel writes
		// -1 and failure writes 0.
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
	 * 更新任务状态
	 */
	private void updateTaskState(DownloadTask task, int state) {
		// Every item with the task's URL is updated, so duplicate entries change together.
		for (ResultGameOverview.DataBean item : dataList) {
			if (TextUtils.equals(item.getAndroid_url(), task.getKey())) {
				item.setProcess(task.getPercent());
				item.setState(state);
				item.setDownLoadPath(task.getFilePath());
			}
		}
		if (gameCardAdapter != null) {
			gameCardAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showGameOverviews(List<ResultGameOverview.DataBean> list) {
		// The null check covers a response that arrives after unbind has cleared the view fields.
		if (srlGame != null) srlGame.setRefreshing(false);
		// On a refresh the old items are dropped before the new page is added. setNewData points
		// the adapter back at the same list.
		if (lastId == 0) {//刷新
			dataList.clear();
			if (listType == 1) {
				gameCardAdapter.setNewData(dataList);
			} else if (listType == 2) {
				playOnlineAdapter.setNewData(dataList);
			} else if (listType == 3) {
				casualGameAdapter.setNewData(dataList);
			}
		}
		// The casual grid has no load-more footer, so it gets no loadMoreComplete.
		dataList.addAll(list);
		if (listType == 1) {
			gameCardAdapter.notifyDataSetChanged();
			gameCardAdapter.loadMoreComplete();
		} else if (listType == 2) {
			playOnlineAdapter.notifyDataSetChanged();
			playOnlineAdapter.loadMoreComplete();
		} else if (listType == 3) {
			casualGameAdapter.notifyDataSetChanged();
		}
		// The last item's id becomes the next cursor. The list must not be empty here, or get(-1)
		// throws.
		lastId = list.get(list.size() - 1).getId();
	}

	@Override
	public void finishLoadMore() {
		if (srlGame != null) srlGame.setRefreshing(false);
		// Marks the footer as failed so the user can retry. Only layouts 1 and 2 have a footer.
		if (listType == 1) {
			gameCardAdapter.loadMoreFail();
		} else if (listType == 2) {
			playOnlineAdapter.loadMoreFail();
		}
	}

	@Override
	public void showNoMore() {
		if (srlGame != null) srlGame.setRefreshing(false);
		if (listType == 1) {
			gameCardAdapter.loadMoreEnd();
		} else if (listType == 2) {
			playOnlineAdapter.loadMoreEnd();
		}
	}

	@Override
	public void showError(String message) {
		if (srlGame != null) srlGame.setRefreshing(false);
		ToastUtil.showToast(message);
	}


	@Override
	public void showGameTypes(List<ResultGameType.DataBean> gameTypes) {
	}

	@Override
	public void showEmpty() {
		// Unlike the other callbacks there is no null check, so this must only run while the view
		// is bound.
		srlGame.setRefreshing(false);
		dataList.clear();
		rvGame.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void finishRefresh() {
		srlGame.setRefreshing(false);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The position indexes dataList directly, because every adapter here is built on this
		// list.
		ResultGameOverview.DataBean gameItem = dataList.get(position);
		if (adapter == gameCardAdapter) {
			// A card with a non-empty column id opens that column's zone page. Otherwise the
			// game's detail page opens by game id.
			if (gameItem.getColumn() == null || TextUtils.isEmpty(gameItem.getColumn().getId())) {
				//没关联资讯ID，跳到游戏详情
				GameActivity.start(getActivity(), GameActivity.FLAG_DETAIL, gameItem.getId() + "");
			} else {
				InfoActivity.start(getActivity(), InfoActivity.TYPE_GAME_ZONE, gameItem.getColumn().getId(), null);
			}
		} else if (adapter == casualGameAdapter) {
			// A casual game opens its H5 page in a web view, titled with the game name.
			WebViewActivity.start(getActivity(), gameItem.getH5_url(), gameItem.getName());

		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		ResultGameOverview.DataBean gameItem = dataList.get(position);
		// Child clicks come from the online-play rows. The Android button opens the column zone if
		// a column exists, otherwise the game detail; the online button opens the H5 page.
		switch (view.getId()) {
			case R.id.tv_info_play_online_android:
				if (gameItem.getColumn() != null) {
					InfoActivity.start(getActivity(), InfoActivity.TYPE_GAME_ZONE, gameItem.getColumn().getId() + "", null);
				} else {
					GameActivity.start(getActivity(), GameActivity.FLAG_DETAIL, gameItem.getId() + "");
				}
				break;
			case R.id.tv_info_play_online_online:
				WebViewActivity.start(getActivity(), gameItem.getH5_url(), gameItem.getName());
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releases the shared video player on every pause, so playback does not continue off
		// screen.
		VideoViewManager.instance().releaseVideoPlayer();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, Aria events no longer reach this fragment, which matters because unbind
		// below clears its views.
		Aria.download(this).unRegister();
		unbinder.unbind();
	}
}
