/*
 * Draws finished downloads. Each row shows icon, name, upper-cased size, completion date and a
 * DownloadProgressButton whose face follows the bean's state code, switched to open when the
 * package is installed. Button taps notify the optional DownloadActionListener first. They then
 * act through Aria (create, stop, resume, cancel), install the saved APK or launch the app,
 * rewriting the state and redrawing on failure. In edit mode the button is disabled, and row taps
 * forwarded by the fragment toggle positions in checkedPositions, which the fragment reads for
 * batch cancel.
 */
package com.belvenor.box.common.download;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载数据适配器
 */

public class DownLoadedAdapter extends BaseQuickAdapter {
    private boolean editMode = false;
    /**
     * Holds adapter positions, not beans; they are not shifted when the data changes, which is why
     * the fragment clears them after every delete.
     */
    private List<Integer> checkedPositions = new ArrayList<>();
    /**
     * Optional; each use checks for null.
     */
    private DownloadActionListener listener;

    public DownLoadedAdapter(@Nullable List data) {
        // The list is kept by reference, so the fragment's clearing and refilling of it show up
        // after a notify.
        super(R.layout.download_downloaded_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ResultGameOverview.DataBean) item);
    }

    protected void bindItem(final BaseViewHolder holder, final ResultGameOverview.DataBean bean) {
        // setGone with false hides the check mark. The button is re-enabled and full opacity
        // restored because a recycled row may have been drawn in edit mode.
        if (!editMode) {
            holder.getView(R.id.btn_downloaded).setEnabled(true);
            holder.setGone(R.id.iv_downloaded_check, false)
                    .setAlpha(R.id.ll_downloaded_list, 1f);
        } else {
            // The button is disabled in edit mode so taps select a row instead of downloading;
            // checked rows are dimmed to 0.6 alpha.
            holder.getView(R.id.btn_downloaded).setEnabled(false);
            holder.setGone(R.id.iv_downloaded_check, true);
            if (checkedPositions.contains(holder.getAdapterPosition())) {
                holder.setImageResource(R.id.iv_downloaded_check, R.drawable.ic_checked_tick)
                        .setAlpha(R.id.ll_downloaded_list, 0.6f);
            } else {
                holder.setImageResource(R.id.iv_downloaded_check, R.drawable.ic_uncheck)
                        .setAlpha(R.id.ll_downloaded_list, 1f);
            }
        }

        ImageView imageView = holder.getView(R.id.iv_downloaded_avatar);
        ImageUtil.loadImageFromContext(mContext, bean.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, imageView);
        holder.setText(R.id.tv_downloaded_name, bean.getName())
                .setText(R.id.tv_downloaded_fileSize, bean.getConvertFileSize().toUpperCase())
                .setText(R.id.tv_downloaded_time, DateUtil.formatChineseDateMillis(bean.getCompleteTime()));
        DownloadProgressButton button = holder.getView(R.id.btn_downloaded);
        // Codes: -1 download, 3 waiting, 4 downloading, 2 paused, 0 failed, 1 install, -2 open;
        // any other value leaves the button's face as the last bind left it.
        if (bean.getState() == -1) {
            button.showDownload();
        } else if (bean.getState() == 3) {
            button.showWaiting();
        } else if (bean.getState() == 4) {
            button.showDownloading();
        } else if (bean.getState() == 2) {
            button.showPaused();
        } else if (bean.getState() == 0) {
            button.showFailed();
        } else if (bean.getState() == 1) {
            button.showInstall();
        } else if (bean.getState() == -2) {
            button.showOpen();
        }

        // -2 marks an app that is already installed
        if (AppUtils.isAppInstalled(bean.getAndroid_pkgname())) {
            // The state is written into the shared bean, so it holds until the fragment rebuilds
            // its list.
            bean.setState(-2);
            button.showOpen();
        }

        button.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onStartClick() {
                if (listener != null) listener.onStart(bean, holder.getAdapterPosition());
                // Creates a task keyed by android_url and saves the bean as JSON in the extend
                // field, which the fragment parses back in refreshTasks.
                Aria.download(mContext)
                        .load(bean.getAndroid_url())
                        .setFilePath(BoxConstants.APK_DIR + apkFileName(bean.getName()))
                        .setExtendField(new Gson().toJson(bean))
                        .create();
            }

            @Override
            public void onStopClick() {
                if (listener != null) listener.onStop(bean, holder.getAdapterPosition());
                // Aria records are looked up by URL; if none exists, nothing is stopped.
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(bean.getAndroid_url());
                if (entity != null) {
                    Aria.download(mContext).load(entity.getId()).stop();
                }
            }

            @Override
            public void onResumeClick() {
                if (listener != null) listener.onResume(bean, holder.getAdapterPosition());
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.getAndroid_url());
                if (entity != null) {
                    Aria.download(this).load(entity.getId()).resume();
                }
            }

            @Override
            public void onInstallClick() {
                if (listener != null) listener.onCancel(bean, holder.getAdapterPosition());
                // If the install fails, the task is cancelled and the row reset to -1, so the
                // button offers a fresh download.
                boolean isSuccess = AppUtils.installApk(bean.getDownLoadPath());
                if (!isSuccess) {
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this).load(entity.getId()).cancel(true);
                    }
                    bean.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }
            }

            @Override
            public void onOpenClick() {
                if (listener != null) listener.onRemove(bean, holder.getAdapterPosition());
                // If the launch fails and the APK is still on disk, the row goes back to install
                // (1). If the file is gone, its record is cancelled and the row drops to download
                // (-1).
                boolean isSuccess = AppUtils.launchApp(bean.getAndroid_pkgname());
                if (!isSuccess) {
                    if (AppUtils.fileExists(bean.getDownLoadPath())) {
                        bean.setState(1);
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    } else {
                        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.getAndroid_url());
                        if (entity != null) {
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }
                        bean.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * String.valueOf turns a null name into the text null, and both kinds of slash become
     * underscores so the name cannot reach into subfolders; e.g. A/B becomes A_B.apk.
     */
    private static String apkFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * Redraws every row so buttons and check marks follow the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleChecked(int position) {
        if (checkedPositions.contains(position)) {
            // The Integer cast calls remove(Object), which removes the value. remove(int) would
            // drop the entry at that index instead, e.g. index 5 in a list holding only one entry.
            checkedPositions.remove((Integer) position);
        } else {
            checkedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Same effect as exitSelectionMode: clears the marks and leaves edit mode.
     */
    public void clearSelection() {
        checkedPositions.clear();
        setEditMode(false);
    }

    public void exitSelectionMode() {
        checkedPositions.clear();
        setEditMode(false);
    }

    public List<Integer> getCheckedPositions() {
        // The live list is returned, so callers see, and may change, the adapter's own selection.
        return checkedPositions;
    }

    public void setOnDownLoadClickListener(DownloadActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs before the button's own action and receives the row's adapter position at
     * tap time.
     */
    public interface DownloadActionListener {
        void onStart(ResultGameOverview.DataBean data, int position);

        void onStop(ResultGameOverview.DataBean data, int position);

        void onResume(ResultGameOverview.DataBean data, int position);

        void onCancel(ResultGameOverview.DataBean data, int position);

        void onRemove(ResultGameOverview.DataBean data, int position);
    }
}
