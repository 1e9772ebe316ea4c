/*
 * Shows the download list, turns each item's numeric state into a button look, and sends button
 * taps both to an optional listener and to the Aria download manager. Each bind reads one
 * DataBean, draws its icon, name, sizes, speed and progress bar, then picks a button state. An
 * installed package overrides that state with "open". Edit mode and the selected adapter positions
 * are shared by every bind, and each change to them calls notifyDataSetChanged so all rows redraw.
 * Failed install or open actions write a new state into the bean and redraw, so the next bind
 * shows a different button.
 */
package com.belvenor.box.common.download;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.bean.ResultGameOverview.DataBean;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.BarPercentView;
import com.belvenor.box.view.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

/**
 * DownLoadingAdapter
 * 下载列表适配器
 */

public class DownLoadingAdapter extends BaseQuickAdapter {
    /**
     * Optional callback; each button action checks it for null and calls it before doing its own
     * Aria or launch work.
     */
    private DownloadActionListener listener;
    private boolean isEditMode = false;
    /**
     * Holds adapter positions, not item ids, so the selection points at different items if rows
     * are inserted or removed.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public DownLoadingAdapter(@Nullable List data) {
        super(R.layout.download_downloading_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to DataBean, so the list passed to the constructor must hold only
        // DataBean objects or binding throws ClassCastException.
        bindItem(baseViewHolder, (DataBean)o);
    }

    /**
     * description: bindItem 加载Item
     * param: holder
     * param: data
     */
    protected void bindItem(BaseViewHolder holder, final DataBean data) {
        // Normal mode enables the button, hides the checkbox and restores full opacity; edit mode
        // disables the button and dims selected rows to 0.6.
        if(!isEditMode){
            holder.getView(R.id.btn_downloading).setEnabled(true);
            holder.setGone(R.id.iv_downloading_check, false).setAlpha(R.id.ll_downloading_list, 1.0f);
        }else{
            holder.getView(R.id.btn_downloading).setEnabled(false);
            holder.setGone(R.id.iv_downloading_check, true);
            // Selection is looked up by the holder's current adapter position, the same value
            // toggleSelection is expected to receive.
            if(selectedPositions.contains(holder.getAdapterPosition())){
                holder.setImageResource(R.id.iv_downloading_check, R.drawable.ic_checked_tick)
                        .setAlpha(R.id.ll_downloading_list, 0.6f);
            }else{
                holder.setImageResource(R.id.iv_downloading_check, R.drawable.ic_uncheck)
                        .setAlpha(R.id.ll_downloading_list, 1.0f);
            }
        }
        ImageView avatar = holder.getView(R.id.iv_downloading_avatar);
        ImageUtil.loadImageFromContext(mContext, data.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, avatar);
        holder.setText(R.id.tv_downloading_name, data.getName());
        // Current progress and file size are joined as "current/total" and upper-cased, e.g.
        // "12.5mb/40mb" shows as "12.5MB/40MB".
        holder.setText(R.id.tv_downloading_fileSize, (data.getConvertCurrentProgress() + "/" + data.getConvertFileSize()).toUpperCase());
        // An empty or null speed shows as blank instead of calling toUpperCase on null.
        holder.setText(R.id.tv_downloading_speed, TextUtils.isEmpty(data.getConvertSpeed()) ? "" : data.getConvertSpeed().toUpperCase());
        final DownloadProgressButton downloadButton = holder.getView(R.id.btn_downloading);
        BarPercentView barPercentView = holder.getView(R.id.bpv_downloading_process);
        barPercentView.setPercentage(data.getProcess());
        // Maps the bean's state to the button: -1 download, 3 waiting, 4 progress at getProcess(),
        // 2 paused, 0 failed, 1 install, -2 open; any other value leaves the button as it was.
        if (data.getState() == -1) {
            downloadButton.showDownload();
        } else if (data.getState() == 3) {
            downloadButton.showWaiting();
        } else if (data.getState() == 4) {
            downloadButton.setProgress(data.getProcess());
        } else if (data.getState() == 2) {
            downloadButton.showPaused();
        } else if (data.getState() == 0) {
            downloadButton.showFailed();
        } else if (data.getState() == 1) {
            downloadButton.showInstall();
        } else if (data.getState() == -2) {
            downloadButton.showOpen();
        }
        // 已安装的应用直接显示为打开状态
        if(AppUtils.isAppInstalled(data.getAndroid_pkgname())) {
            data.setState(-2);
            downloadButton.showOpen();
        }
        // A new listener is set on each bind; it captures this row's bean and holder, so a
        // recycled view reports the item it was last bound to.
        downloadButton.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onStartClick() {
                if (listener != null) {
                    listener.onStart(data, holder.getAdapterPosition());
                }
                // Starts the download with the file saved as APK_DIR plus the item name plus
                // ".apk"; the whole bean is stored as JSON in the task's extend field.
                Aria.download(mContext)
                        .load(data.getAndroid_url())     //读取下载地址
                        .setFilePath(BoxConstants.APK_DIR + data.getName() + ".apk") //设置文件保存的完整路径
                        .setExtendField(new Gson().toJson(data))
                        .create();   //启动下载
            }

            @Override
            public void onStopClick() {
                if (listener != null) {
                    listener.onStop(data, holder.getAdapterPosition());
                }
                // Stops the first Aria task that matches this URL; if there is none, only the
                // listener was told.
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(data.getAndroid_url());
                if (entity != null) {
                    Aria.download(mContext).load(entity.getId()).stop();
                }
            }

            @Override
            public void onResumeClick() {
                if (listener != null) {
                    listener.onResume(data, holder.getAdapterPosition());
                }
                // Resumes the first Aria task that matches this URL, and does nothing in Aria when
                // no task is found.
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());     //读取下载地址
                if (entity != null) {
                    Aria.download(this).load(entity.getId())
                            .resume();   //恢复下载
                }
            }

            @Override
            public void onInstallClick() {
                if (listener != null) {
                    listener.onInstall(data, holder.getAdapterPosition());
                }
                // On install failure the task and its file are cancelled, the state goes back to
                // -1 and the list redraws, so the row shows download again.
                boolean isLaunchSuccess = AppUtils.installApk(data.getDownLoadPath());
                if(!isLaunchSuccess) {
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this).load(entity.getId()).cancel(true);     //取消下载
                    }
                    data.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }
            }

            @Override
            public void onOpenClick() {
                if (listener != null) {
                    listener.onOpen(data, holder.getAdapterPosition());
                }
                // If launch fails, an existing downloaded file moves the item to install (state
                // 1); otherwise the task is cancelled and the item goes back to download (-1);
                // either way the list redraws.
                boolean isLaunchSuccess = AppUtils.launchApp(data.getAndroid_pkgname());
                if(!isLaunchSuccess) {
                    if(AppUtils.fileExists(data.getDownLoadPath())) {
                        data.setState(1);
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    }else{
                        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());
                        if (entity != null) {
                            Aria.download(this).load(entity.getId()).cancel(true);     //取消下载
                        }
                        data.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Switching mode redraws every row so checkboxes and button enabling follow the new mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Removes by Integer value, not by index: with selection [5], toggleSelection(5) removes the
     * value 5, whereas remove(5) would try index 5 and throw.
     */
    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(Integer.valueOf(position));
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection first, then leaves edit mode, whose redraw then shows no checked rows.
     */
    public void clearSelection() {
        selectedPositions.clear();
        setEditMode(false);
    }

    public void resetSelection(){
        selectedPositions.clear();
        setEditMode(false);
    }

    /**
     * Returns the live list, so callers see later toggles and any change they make alters what
     * bindItem shows.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * 下载点击监听
     */
    public interface DownloadActionListener {
        void onStart(DataBean data, int position);
        void onStop(DataBean data, int position);
        void onResume(DataBean data, int position);
        /**
         * Declared for cancel events; none of this adapter's button handlers call it.
         */
        void onCancel(DataBean data, int position);
        void onInstall(DataBean data, int position);
        void onOpen(DataBean data, int position);
    }
    public void setOnDownLoadClickListener(DownloadActionListener listener) {
        this.listener = listener;
    }
}
