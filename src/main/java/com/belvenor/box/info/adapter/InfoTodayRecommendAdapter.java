/*
 * Binds recommended game entries into list rows that show an icon, a name, an introduction, the
 * first slide as a picture or a video, and a download button whose face follows the item's numeric
 * state. createBaseViewHolder makes every row a MovieViewHolder, which keeps its video controller
 * and player config for as long as the row view lives. Button clicks drive Aria download tasks,
 * looked up by the item's Android URL. Start first asks for storage permission, then creates a
 * task that saves into APK_DIR. Install and open failures rewrite the item's state and redraw the
 * list. An optional DownloadClickListener hears each start click before the permission request.
 */
package com.belvenor.box.info.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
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

import java.io.File;
import java.util.List;

public class InfoTodayRecommendAdapter extends BaseQuickAdapter {


    /**
     * The casts hold because createBaseViewHolder only ever builds MovieViewHolder and the
     * constructor only takes a list of DataBean.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem((MovieViewHolder) helper, (ResultGameOverview.DataBean) item);
    }

    /**
     * Built once per inflated row and reused on every bind, so the controller and player config
     * below survive recycling and are only reattached in bindItem.
     */
    public class MovieViewHolder extends BaseViewHolder {

        private StandardVideoController videoController;
        private PlayerConfig playerConfig;
        private IjkVideoView videoView;
        private ImageView photoView;
        private ImageView avatarView;
        private DownloadProgressButton downloadButton;
        private TextView nameView;
        private TextView introductionView;

        public MovieViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_info_today_recommend_photo);
            avatarView = view.findViewById(R.id.iv_info_today_recommend_avatar);
            videoView = view.findViewById(R.id.ivv_info_today_recommend_video);
            nameView = view.findViewById(R.id.tv_info_today_recommend_name);
            introductionView = view.findViewById(R.id.tv_info_today_recommend_introduction);
            downloadButton = view.findViewById(R.id.btn_info_today_recommend_download);
            // As an inner class, the holder reads the enclosing adapter's mContext here.
            videoController = new StandardVideoController(mContext);
            // Caching is on and the player is added to the player manager; bindItem hands this
            // same config to the video view on each bind.
            playerConfig = new PlayerConfig.Builder()
                    .enableCache()
                    .addToPlayerManager()
                    .build();
        }
    }

    /**
     * Without this override the base adapter would build plain holders, and the cast in convert
     * would throw.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MovieViewHolder(view);
    }

    /**
     * Kept because RxPermissions in the start click needs an activity, not just the adapter's
     * context.
     */
    private AppCompatActivity activity;

    /**
     * Rows inflate info_today_recommend_item; the list may be null, as the annotation allows.
     */
    public InfoTodayRecommendAdapter(@Nullable List<ResultGameOverview.DataBean> result, AppCompatActivity activityParam) {
        super(R.layout.info_today_recommend_item, result);
        this.activity = activityParam;
    }

    /**
     * Resets every piece of the recycled row from this item, then wires the button's clicks to
     * Aria tasks for this item's URL.
     */
    protected void bindItem(@NonNull MovieViewHolder helper, ResultGameOverview.DataBean result) {
        // Both branches are needed because holders are reused: a row hidden for one bind must be
        // shown again on the next.
        if (!AppUtils.isFeatureEnabled()) {
            helper.downloadButton.setVisibility(View.GONE);
        } else {
            helper.downloadButton.setVisibility(View.VISIBLE);
        }
        // Maps the stored state to a button face, for example 4 with process 40 calls
        // setProgress(40); a state outside these seven leaves whatever face the recycled row last
        // had.
        if (result.getState() == -1) {
            helper.downloadButton.showDownload();
        } else if (result.getState() == 3) {
            helper.downloadButton.showWaiting();
        } else if (result.getState() == 4) {
            helper.downloadButton.setProgress(result.getProcess());
        } else if (result.getState() == 2) {
            helper.downloadButton.showPaused();
        } else if (result.getState() == 0) {
            helper.downloadButton.showFailed();
        } else if (result.getState() == 1) {
            helper.downloadButton.showInstall();
        } else if (result.getState() == -2) {
            helper.downloadButton.showOpen();
        }

        // The installed check wins over the stored state and writes -2 back into the bean, so
        // later binds and the click handlers see the app as installed.
        if (AppUtils.isAppInstalled(result.getAndroid_pkgname())) {
            result.setState(-2);
            helper.downloadButton.showOpen();
        }

        // A new listener is set on every bind so its clicks act on the item and holder of this
        // bind, not on those of an earlier one.
        helper.downloadButton.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onStartClick() {
                // The outside listener hears the click with the row's current adapter position
                // before permission is asked, whether or not permission is then granted.
                if (downloadListener != null) {
                    downloadListener.onDownloadClick(result, helper.getAdapterPosition());
                }
                //检查写入文件权限
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The permission result comes in as an Object and is cast to
                                // Boolean here.
                                handlePermission((Boolean) o);
                            }

                            // Granted: create the task and mark the row waiting; refused: only a
                            // toast is shown and no task is made.
                            public void handlePermission(Boolean aBoolean) {
                                if (aBoolean) {
                                    //开始下载
                                    new File(BoxConstants.APK_DIR).mkdirs();
                                    // The directory is created just before, so the task has a
                                    // place to write. The file is APK_DIR + name + ".apk", e.g.
                                    // name "Foo" gives APK_DIR + "Foo.apk". The whole bean is
                                    // stored on the task as JSON.
                                    Aria.download(mContext)
                                            .load(result.getAndroid_url())     //读取下载地址
                                            .setFilePath(BoxConstants.APK_DIR + result.getName() + ".apk") //设置文件保存的完整路径
                                            .setExtendField(new Gson().toJson(result))
                                            .create();
                                    // The button shows waiting right away instead of waiting for
                                    // the bean's state to change, and a refresh event is posted
                                    // for others listening.
                                    helper.downloadButton.showWaiting();
                                    AppUtils.postRefreshEvent();
                                } else {
                                    ToastUtil.showToast(R.string.please_grant_permission);
                                }
                            }
                        });

            }

            @Override
            public void onStopClick() {
                // Stop finds the first task for the item's URL; with no task it does nothing.
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(result.getAndroid_url());
                if (entity != null) {
                    Aria.download(mContext)
                            .load(entity.getId())     //读取下载任务
                            .stop();
                }
            }

            @Override
            public void onResumeClick() {
                // Resume uses the same URL lookup; with no task the click has no effect.
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(result.getAndroid_url());
                if (entity != null) {
                    Aria.download(this).load(entity.getId()).resume();
                }
            }

            @Override
            public void onInstallClick() {
                // If the install cannot start, the task is cancelled, the state goes back to -1
                // (download face) and every row is redrawn so the button shows it.
                if (!AppUtils.installApk(result.getDownLoadPath())) {
                    cancelTask(result);
                    result.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }

            }

            @Override
            public void onOpenClick() {
                // A successful launch needs no change. Otherwise the state falls back to 1
                // (install face) when the APK file still exists, or to -1 after cancelling the
                // task when it does not.
                if (AppUtils.launchApp(result.getAndroid_pkgname())) {
                    return;
                } else {
                    if (AppUtils.fileExists(result.getDownLoadPath())) {
                        result.setState(1);
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    } else {
                        cancelTask(result);
                        result.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    // Redraws all rows so this row's button picks up the state just written.
                    notifyDataSetChanged();
                }
            }
        });

        ImageUtil.loadImageFromContext(mContext, result.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, helper.avatarView);

        helper.nameView.setText(result.getName());

        helper.introductionView.setText(result.getIntroduction());

        // Only the first slide is shown. With no slides the picture and video views keep what the
        // recycled row showed before.
        if (result.getSlides() != null && !result.getSlides().isEmpty()) {

            ResultGameOverview.DataBean.SlidesBean slidesBean = result.getSlides().get(0);
            // Type 2 plays resource_url as video with target_url as its thumbnail; any other type
            // loads resource_url as a picture.
            if (slidesBean.getResource_type() == 2) {
                helper.photoView.setVisibility(View.GONE);
                helper.videoView.setVisibility(View.VISIBLE);
                ImageUtil.loadImageFromContext(mContext, slidesBean.getTarget_url(), R.drawable.gl_placeholder_and_error_small_iv, helper.videoController.getThumb());
                helper.videoView.setPlayerConfig(helper.playerConfig);
                helper.videoView.setUrl(slidesBean.getResource_url());
                helper.videoView.setVideoController(helper.videoController);
                helper.videoView.setScreenScale(3);
            } else {
                helper.photoView.setVisibility(View.VISIBLE);
                helper.videoView.setVisibility(View.GONE);
                ImageUtil.loadImageFromContext(mContext, slidesBean.getResource_url(), R.drawable.gl_placeholder_and_error_small_iv, helper.photoView);
            }
        }
    }

    /**
     * Finds the first task for the item's URL and cancels it with true; with no task it does
     * nothing.
     */
    private void cancelTask(ResultGameOverview.DataBean result) {
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(result.getAndroid_url());
        if (entity != null) {
            Aria.download(this).load(entity.getId()).cancel(true);
        }
    }

    /**
     * Only one listener is held, and a new set call replaces it; while it is null, start clicks
     * only run the permission and download steps.
     */
    private DownloadClickListener downloadListener;

    public void setOnDownLoadClickListener(DownloadClickListener listener) {
        this.downloadListener = listener;
    }

    /**
     * 下载按钮点击监听
     */
    public interface DownloadClickListener {
        /**
         * Receives the clicked bean and the row's adapter position at click time.
         */
        void onDownloadClick(ResultGameOverview.DataBean gameTrend, int position);
    }

}
