/*
 * Shows the app's Aria downloads in two lists, unfinished and finished, and lets the user pick
 * rows in both and cancel them. refreshTasks rebuilds both lists from Aria's records: it parses
 * each record's extend string from JSON into a DataBean and overlays live progress. It runs on
 * resume, after a batch cancel, and on the cancel and complete callbacks. Other progress callbacks
 * patch matching rows of the unfinished list in place through updateTaskState. Aria registration
 * in initViews is paired with unRegister in onDestroyView.
 */
package com.belvenor.box.common.download;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表
 */

public class DownLoadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    public static DownLoadFragment newInstance(){
        return new DownLoadFragment();
    }

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.iv_toolbar_delete)
    ImageView ivToolbarDelete;
    @BindView(R.id.tv_toolbar_cancel)
    TextView tvToolbarCancel;
    @BindView(R.id.tv_toolbar_delete)
    TextView tvToolbarDelete;
    @BindView(R.id.rv_downloading)
    RecyclerView rvDownloading;
    @BindView(R.id.ll_downloading)
    LinearLayout llDownloading;
    @BindView(R.id.rv_downloaded)
    RecyclerView rvDownloaded;
    @BindView(R.id.ll_downloaded)
    LinearLayout llDownloaded;
    @BindView(R.id.nsv_download)
    NestedScrollView nsvDownload;
    @BindView(R.id.tv_download_tips)
    TextView tvDownloadTips;
    private Unbinder unbinder;

    private DownLoadingAdapter downloadingAdapter;
    private DownLoadedAdapter downloadedAdapter;
    /**
     * Both lists are handed to the adapters by reference, so they are only cleared and refilled,
     * never reassigned; a new list object would leave the adapters showing the old one.
     */
    private List<ResultGameOverview.DataBean> downloadingTasks = new ArrayList<>();
    private List<ResultGameOverview.DataBean> downloadedTasks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.download_fragment, null);
        // Binding must come before initViews, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, mView);
        initViews();
        return mView;
    }

    private void initViews() {
        // Registers this fragment so Aria delivers the @Download callbacks below; onDestroyView
        // undoes it.
        Aria.download(this).register();
        UserState.pendingSync = false;
        //正在下载列表
        rvDownloading.setLayoutManager(new LinearLayoutManager(activity));
        rvDownloading.setNestedScrollingEnabled(false);
        rvDownloading.addItemDecoration(new MyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        downloadingAdapter = new DownLoadingAdapter(downloadingTasks);
        downloadingAdapter.bindToRecyclerView(rvDownloading);
        // Both adapters share one click listener, and onItemClick tells them apart by adapter
        // identity.
        downloadingAdapter.setOnItemClickListener(this);
        //已下载列表
        rvDownloaded.setLayoutManager(new LinearLayoutManager(activity));
        rvDownloaded.addItemDecoration(new MyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rvDownloaded.setNestedScrollingEnabled(false);
        downloadedAdapter = new DownLoadedAdapter(downloadedTasks);
        downloadedAdapter.bindToRecyclerView(rvDownloaded);
        downloadedAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up downloads started, finished or removed while the
        // screen was hidden.
        refreshTasks();
    }

    private void refreshTasks() {
        try {
            // A null result and an empty one are both treated as no unfinished downloads and hide
            // that section.
            List<DownloadEntity> temp = Aria.download(this).getAllNotCompleteTask();
            downloadingTasks.clear();
            if (temp != null && !temp.isEmpty()) {
                llDownloading.setVisibility(View.VISIBLE);
                for (DownloadEntity i : temp) {
                    // getStr is the extend field that DownLoadedAdapter fills with the bean's JSON
                    // when it creates the task, so the bean's own fields come back here and the
                    // lines below overwrite the live ones.
                    ResultGameOverview.DataBean entity = new Gson().fromJson(i.getStr(), ResultGameOverview.DataBean.class);
                    entity.setState(i.getState());
                    entity.setDownLoadPath(i.getFilePath());
                    entity.setProcess(i.getPercent());
                    entity.setConvertSpeed(i.getConvertSpeed());
                    entity.setConvertFileSize(i.getConvertFileSize());
                    // Current progress is formatted here from the raw byte count, whereas
                    // updateTaskState copies Aria's own formatted text.
                    entity.setConvertCurrentProgress(AppUtils.formatSize(i.getCurrentProgress()));
                    downloadingTasks.add(entity);
                }
            } else {
                llDownloading.setVisibility(View.GONE);
            }
            rvDownloading.removeAllViews();
            downloadingAdapter.notifyDataSetChanged();

            List<DownloadEntity> temp1 = Aria.download(this).getAllCompleteTask();
            downloadedTasks.clear();
            if (temp1 != null && !temp1.isEmpty()) {
                llDownloaded.setVisibility(View.VISIBLE);
                for (DownloadEntity i : temp1) {
                    ResultGameOverview.DataBean entity = new Gson().fromJson(i.getStr(), ResultGameOverview.DataBean.class);
                    entity.setState(i.getState());
                    entity.setDownLoadPath(i.getFilePath());
                    entity.setProcess(i.getPercent());
                    // Finished rows keep completion time and size but no speed or current
                    // progress, which DownLoadedAdapter does not display.
                    entity.setCompleteTime(i.getCompleteTime());
                    entity.setConvertFileSize(i.getConvertFileSize());
                    downloadedTasks.add(entity);
                }
            } else {
                llDownloaded.setVisibility(View.GONE);
            }
            downloadedAdapter.notifyDataSetChanged();

            // The tip replaces the scroll view only when both lists are empty; one non-empty list
            // is enough to show the scroll view.
            if (downloadingTasks.isEmpty() && downloadedTasks.isEmpty()){
                nsvDownload.setVisibility(View.GONE);
                tvDownloadTips.setVisibility(View.VISIBLE);
            } else {
                nsvDownload.setVisibility(View.VISIBLE);
                tvDownloadTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_toolbar_left, R.id.iv_toolbar_delete, R.id.tv_toolbar_cancel, R.id.tv_toolbar_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                goBack();
                break;
            case R.id.iv_toolbar_delete:
                // Edit mode is not entered when there is nothing to select.
                if (downloadingTasks.isEmpty() && downloadedTasks.isEmpty()) {
                    return;
                }
                setToolbarEditMode(true);
                downloadingAdapter.setEditMode(true);
                downloadedAdapter.setEditMode(true);
                break;
            case R.id.tv_toolbar_cancel:
                setToolbarEditMode(false);
                downloadingAdapter.resetSelection();
                // exitSelectionMode clears the finished list's checked positions and redraws it
                // outside edit mode.
                downloadedAdapter.exitSelectionMode();
                break;
            case R.id.tv_toolbar_delete:
                // At least one row in either list must be picked; otherwise a toast asks for a
                // selection and edit mode stays on.
                if (downloadingAdapter.getSelectedPositions().isEmpty() && downloadedAdapter.getCheckedPositions().isEmpty()) {
                    ToastUtil.showToast(R.string.please_select_entry);
                    return;
                }
                cancelSelectedTasks();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row clicks only matter in edit mode, where they toggle the row in whichever list was
        // tapped; outside it they do nothing here.
        if (downloadedAdapter.isEditMode() || downloadingAdapter.isEditMode()) {
            if (adapter == downloadingAdapter) {
                downloadingAdapter.toggleSelection(position);
            } else {
                downloadedAdapter.toggleChecked(position);
            }
        }
    }

    /**
     * The state codes given to updateTaskState match the faces DownLoadedAdapter.bindItem draws: 3
     * waiting, 4 downloading, 2 paused, 0 failed. Waiting and about to start both show as waiting.
     */
    @Download.onWait
    protected void onTaskWait(DownloadTask task) {
        updateTaskState(task, 3);
    }

    @Download.onPre
    protected void onTaskPre(DownloadTask task) {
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

    /**
     * Aria removes a cancelled task after cancel() has returned, so the lists are rebuilt here,
     * once the task is gone.
     */
    @Download.onTaskCancel
    protected void onTaskCancel(DownloadTask task) {
        refreshTasks();
    }

    @Download.onTaskFail
    protected void onTaskFail(DownloadTask task) {
        updateTaskState(task, 0);
    }

    /**
     * A finished task moves from the unfinished list to the finished one, so both lists are
     * rebuilt rather than patched.
     */
    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        //更新下载完成列表
        refreshTasks();
    }

    /**
     * Matches rows by android_url against the task key, the URL the task was created with. Every
     * matching row in the unfinished list gets the task's percent, path, speed, size and progress
     * text plus the given state. E.g. onTaskRunning at 40% sets that row's process to 40 and its
     * state to 4. A task not yet in the list changes nothing until the next refreshTasks.
     */
    private void updateTaskState(DownloadTask task, int state) {
        for (ResultGameOverview.DataBean entity : downloadingTasks) {
            if (entity.getAndroid_url().equals(task.getKey())) {
                entity.setProcess(task.getPercent());
                entity.setState(state);
                entity.setDownLoadPath(task.getFilePath());
                entity.setConvertSpeed(task.getConvertSpeed());
                entity.setConvertFileSize(task.getConvertFileSize());
                entity.setConvertCurrentProgress(task.getConvertCurrentProgress());
            }
        }
        // The adapter is redrawn even when no row matched.
        downloadingAdapter.notifyDataSetChanged();
    }

    /**
     * Edit mode swaps the back and delete icons for the cancel and delete texts; leaving it swaps
     * them back.
     */
    private void setToolbarEditMode(boolean editMode) {
        if (editMode) {
            ivToolbarLeft.setVisibility(View.GONE);
            ivToolbarDelete.setVisibility(View.GONE);
            tvToolbarCancel.setVisibility(View.VISIBLE);
            tvToolbarDelete.setVisibility(View.VISIBLE);
        } else {
            ivToolbarLeft.setVisibility(View.VISIBLE);
            ivToolbarDelete.setVisibility(View.VISIBLE);
            tvToolbarCancel.setVisibility(View.GONE);
            tvToolbarDelete.setVisibility(View.GONE);
        }
    }

    /**
     * The selected positions index the lists as they were drawn. The lists stay unchanged during
     * both loops because refreshTasks runs only afterwards, so each index still names the row the
     * user picked. Rows with no Aria record left are skipped.
     */
    private void cancelSelectedTasks() {
        for (int i : downloadingAdapter.getSelectedPositions()) {
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(downloadingTasks.get(i).getAndroid_url());
            if (entity != null) {
                Aria.download(this).load(entity.getId()).cancel(true);
            }
        }
        for (int i : downloadedAdapter.getCheckedPositions()) {
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(downloadedTasks.get(i).getAndroid_url());
            if (entity != null) {
                Aria.download(this).load(entity.getId()).cancel(true);
            }
        }
        // As the note on onTaskCancel says, this refresh can still see tasks Aria has not removed
        // yet; the cancel callback refreshes again once they are gone.
        refreshTasks();
        setToolbarEditMode(false);
        // Selections are cleared after the rebuild, since the old positions no longer match the
        // new lists.
        downloadingAdapter.resetSelection();
        downloadedAdapter.exitSelectionMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Aria callbacks are stopped before unbind nulls the views, because refreshTasks writes to
        // those views.
        Aria.download(this).unRegister();
        unbinder.unbind();
    }
}
