/*
 * Draws each recommended game as a row with icon, name, introduction, a divider and a
 * DownloadProgressButton. The button's look follows the item's numeric state, and its clicks drive
 * Aria downloads keyed by the game's Android URL. A start click tells the optional
 * DownloadClickListener, then asks for storage permission and, if granted, queues the APK
 * download. Install and open clicks that fail rewrite the item's state and call
 * notifyDataSetChanged, so every row is bound again and the button is redrawn from the new state.
 * The activity passed in is used only for the permission request.
 */
package com.belvenor.box.info.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.DownloadProgressButton;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InfoHotRecommendItemAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {

    /**
     * Optional outer callback. It is null until setOnDownLoadClickListener is called, so every use
     * checks it first.
     */
    private DownloadClickListener downloadListener;
    private AppCompatActivity activity;

    public InfoHotRecommendItemAdapter(@Nullable List<ResultGameOverview.DataBean> data, AppCompatActivity activity) {
        super(R.layout.info_hot_recommend_item_item, data);
        this.activity = activity;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ResultGameOverview.DataBean item) {
        bindHotRecommendItem(holder, item);
    }

    protected void bindHotRecommendItem(@NonNull BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        ImageView iv_info_hot_recommend_avatar = holder.getView(R.id.iv_info_hot_recommend_avatar);
        String avatar = dataBean.getIcon_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_ic, iv_info_hot_recommend_avatar);
        holder
                .setText(R.id.tv_info_hot_recommend_name, dataBean.getName())
                .setText(R.id.tv_info_hot_recommend_introduction, dataBean.getIntroduction());
        // Only the last row hides its divider, because BaseViewHolder.setGone(id, false) sets GONE
        // and true sets VISIBLE. With 3 items, position 2 equals size 3 - 1, so only that row
        // loses its line.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.v_info_hot_recommend_line, false);
        } else {
            holder.setGone(R.id.v_info_hot_recommend_line, true);
        }
        DownloadProgressButton download_progress_button = holder.getView(R.id.btn_info_hot_recommend_download);
        // The feature flag only hides or shows the button. The state switch below still runs on a
        // hidden button.
        if (!AppUtils.isFeatureEnabled()) {
            download_progress_button.setVisibility(View.GONE);
        } else {
            download_progress_button.setVisibility(View.VISIBLE);
        }
        // State codes map to looks: -1 download, 3 waiting, 4 progress from getProcess, 2 paused,
        // 0 failed, 1 install and -2 open. Any other value makes no call, so the button keeps its
        // previous look.
        if (dataBean.getState() == -1) {
            download_progress_button.showDownload();
        } else if (dataBean.getState() == 3) {
            download_progress_button.showWaiting();
        } else if (dataBean.getState() == 4) {
            download_progress_button.setProgress(dataBean.getProcess());
        } else if (dataBean.getState() == 2) {
            download_progress_button.showPaused();
        } else if (dataBean.getState() == 0) {
            download_progress_button.showFailed();
        } else if (dataBean.getState() == 1) {
            download_progress_button.showInstall();
        } else if (dataBean.getState() == -2) {
            download_progress_button.showOpen();
        }
        download_progress_button.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onStartClick() {
                // The outer listener hears about the click before the permission request, and
                // whether or not the permission is later granted. The position it gets is read at
                // click time, not at bind time.
                if (downloadListener != null) {
                    downloadListener.onDownloadClick(dataBean, holder.getAdapterPosition());
                }
                // RxPermissions emits a single Boolean for the one requested permission. That is
                // why accept casts its argument to Boolean.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions
                        .request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handlePermissionResult((Boolean) o);
                            }

                            public void handlePermissionResult(Boolean value) {
                                if (value) {
                                    // The file path is APK_DIR plus the game name plus ".apk", so
                                    // a game named "Foo" saves as APK_DIR + "Foo.apk". The whole
                                    // bean is stored as JSON in the task's extend field.
                                    Aria.download(mContext)
                                            .load(dataBean.getAndroid_url())     //读取下载地址
                                            .setFilePath(BoxConstants.APK_DIR + dataBean.getName() + ".apk") //设置文件保存的完整路径
                                            .setExtendField(new Gson().toJson(dataBean))
                                            .create();
                                    // The button switches to waiting right after the task is
                                    // created, without waiting for Aria to report progress. A
                                    // refresh event is then posted.
                                    download_progress_button.showWaiting();
                                    AppUtils.postRefreshEvent();
                                } else {
                                    // On denial no task is created and the button keeps its
                                    // current look.
                                    ToastUtil.showToast(R.string.please_grant_permission);
                                }
                            }
                        });
            }

            @Override
            public void onStopClick() {
                // Stop and resume act on the first download entity for this URL. If there is none,
                // the click does nothing.
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(dataBean.getAndroid_url());
                if (entity != null) {
                    Aria.download(mContext).load(entity.getId()).stop();
                }
            }

            @Override
            public void onResumeClick() {
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(dataBean.getAndroid_url());
                if (entity != null) {
                    Aria.download(this).load(entity.getId()).resume();
                }
            }

            @Override
            public void onInstallClick() {
                // If installing the downloaded file fails, any task for the URL is cancelled and
                // the item goes back to state -1. notifyDataSetChanged then redraws the row with
                // the download look.
                if (!AppUtils.installApk(dataBean.getDownLoadPath())) {
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(dataBean.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this).load(entity.getId()).cancel(true);
                    }
                    dataBean.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }
            }

            @Override
            public void onOpenClick() {
                // Nothing happens here when the package is installed. When it is not, an APK still
                // on disk moves the item to state 1 (install). Otherwise the task is cancelled and
                // the item is reset to -1. Both paths end with a full redraw.
                if (!AppUtils.isAppInstalled(dataBean.getAndroid_pkgname())) {
                    if (AppUtils.fileExists(dataBean.getDownLoadPath())) {
                        dataBean.setState(1);
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    } else {
                        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(dataBean.getAndroid_url());
                        if (entity != null) {
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }
                        dataBean.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnDownLoadClickListener(DownloadClickListener listener) {
        this.downloadListener = listener;
    }

    public interface DownloadClickListener {
        /**
         * Receives the clicked bean and the adapter position read when the start click happened.
         */
        void onDownloadClick(ResultGameOverview.DataBean data, int position);
    }
}
