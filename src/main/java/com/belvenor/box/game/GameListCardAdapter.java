/*
 * Binds game overview beans to list cards in one of two layouts, fixed by the isSmall flag given
 * at construction. Each bind sets the texts and icon, shows the first slide as a video or a
 * picture, and sets the download button from the bean's numeric state code. The state is
 * overridden to open when the game's package is already installed. Button callbacks drive Aria
 * download tasks looked up by the download URL. Failed open and install clicks write a new state
 * back into the bean and rebind every row through notifyDataSetChanged, so the bean's state is
 * what each rebind reads.
 */
package com.belvenor.box.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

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
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.DownloadProgressButton;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 游戏列表 adapter
 */

public class GameListCardAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, GameListCardAdapter.MovieViewHolder> {

    /**
     * Fixed for the adapter's life: it picks the item layout and decides whether the holder has a
     * divider view at all.
     */
    private boolean isSmall; // 是否是精简版
    /**
     * Needed because RxPermissions is built from an activity, not from the adapter's context.
     */
    private AppCompatActivity activity;
    /**
     * Optional and null-checked before use, so the adapter works without a listener.
     */
    private OnDownloadClickListener downloadClickListener;

    public GameListCardAdapter(@Nullable List<ResultGameOverview.DataBean> data, boolean isSmall, AppCompatActivity activity) {
        super(data);
        this.isSmall = isSmall;
        this.activity = activity;
    }

    @Override
    protected GameListCardAdapter.MovieViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the same layout.
        int layoutId = isSmall ? R.layout.game_fragment_list_card_small_item : R.layout.game_fragment_list_card_item;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new GameListCardAdapter.MovieViewHolder(view);
    }

    @Override
    protected void convert(final MovieViewHolder holder, final ResultGameOverview.DataBean data) {

        // The divider is only looked up in the full layout, so lineView is null in small mode and
        // must not be touched there.
        if (!isSmall) {
            // Only the last row hides its divider; a recycled holder that was last before is made
            // visible again by the else branch.
            if (holder.getAdapterPosition() == this.getData().size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        // 是否显示下载功能
        if (!AppUtils.isFeatureEnabled()) {
            holder.downloadButton.setVisibility(View.GONE);
            holder.downCountView.setVisibility(View.GONE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downCountView.setVisibility(View.VISIBLE);
        }

        //独家
        if (data.isIs_exclusive()) {
            // The boolean is the visibility, so true shows the exclusive badge and false removes
            // it from layout.
            holder.setGone(R.id.iv_game_list_exclusive, true);
        } else {
            holder.setGone(R.id.iv_game_list_exclusive, false);
        }

        //初始化下载上状态
        if (data.getState() == -1) {
            //ready download
            holder.downloadButton.showDownload();
        } else if (data.getState() == 3) {
            //waiting
            holder.downloadButton.showWaiting();
        } else if (data.getState() == 4) {
            // State 4 has no show call; setting the progress from getProcess is what puts the
            // button in its downloading look.
            holder.downloadButton.setProgress(data.getProcess());
        } else if (data.getState() == 2) {
            holder.downloadButton.showPaused();
        } else if (data.getState() == 0) {
            holder.downloadButton.showFailed();
        } else if (data.getState() == 1) {
            //ready install
            holder.downloadButton.showInstall();
        } else if (data.getState() == -2) {
            //installed
            holder.downloadButton.showOpen();
        }

        // 设置匹配已安装的app
        if (AppUtils.isAppInstalled(data.getAndroid_pkgname())) {
            // Written back into the bean so later binds and clicks treat the game as installed,
            // whatever state was stored before.
            data.setState(-2);
            holder.downloadButton.showOpen();
        }

        holder.downloadButton.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {
            @Override
            public void onOpenClick() {
                // 打开app
                if (!AppUtils.launchApp(data.getAndroid_pkgname())) {
                    // 启动失败
                    if (AppUtils.fileExists(data.getDownLoadPath())) {
                        // app file exists
                        data.setState(1);
                        // State 1 turns the button into install on the rebind below, since the APK
                        // can still be installed again.
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    } else {
                        // remove task if file not exists
                        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());
                        if (entity != null) {
                            // The task is dropped so the game can be downloaded afresh; state -1
                            // then shows the download button.
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }
                        data.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    // Reached only when launching fails; it rebinds all rows so the button
                    // reflects the state just written.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onInstallClick() {
                // Only a failed install changes anything: the task is cancelled and the row goes
                // back to downloadable, like a missing file in onOpenClick.
                if (!AppUtils.installApk(data.getDownLoadPath())) {
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this).load(entity.getId()).cancel(true);
                    }
                    data.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }
            }

            // Tasks are keyed by the download URL, so resume, stop and cancel all reach the same
            // task that onStartClick created.
            @Override
            public void onResumeClick() {
                //恢复任务
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(data.getAndroid_url());
                // Nothing happens when no task exists for the URL.
                if (entity != null) {
                    Aria.download(this).load(entity.getId()).resume();
                }
            }

            @Override
            public void onStopClick() {
                //停止任务
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(data.getAndroid_url());
                // Same lookup as resume; without a task the click does nothing.
                if (entity != null) {
                    Aria.download(mContext).load(entity.getId()).stop();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onStartClick() {
                if (downloadClickListener != null) {
                    // Fires before the permission request, so the listener is told of the click
                    // even if permission is then refused.
                    downloadClickListener.onDownloadClick(data, holder.getAdapterPosition());
                }
                new RxPermissions(activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // The task is only created after storage permission is granted; a
                                // refusal only shows a toast and leaves the button as it was.
                                if (granted) {
                                    // The APK goes to APK_DIR under a file name built from the
                                    // game name. The whole bean is stored as JSON on the task so
                                    // its details can be read back from the task itself. Aria
                                    // needs the folder to exist.
                                    new File(BoxConstants.APK_DIR).mkdirs();
                                    Aria.download(mContext).load(data.getAndroid_url())
                                            .setFilePath(BoxConstants.APK_DIR + apkFileName(data.getName()))
                                            .setExtendField(new Gson().toJson(data)).create();
                                    // The button shows waiting at once, ahead of Aria's first
                                    // callback.
                                    holder.downloadButton.showWaiting();
                                    AppUtils.postRefreshEvent();
                                } else {
                                    ToastUtil.showToast(R.string.please_grant_permission);
                                }
                            }
                        });
            }
        });

        // The intro text goes into the view bound to the title id.
        holder.introView.setText(data.getIntroduction());
        holder.nameView.setText(data.getName());
        // The raw count is formatted first and then put into the resource's format string.
        holder.downCountView.setText(String.format(AppUtils.getString(R.string.gl_download_num),
                AppUtils.formatCount(data.getDownload_count())));
        holder.sizeView.setText(data.getAndroid_size());

        // The same drawable serves as placeholder and error image.
        ImageUtil.loadImageFromContext(mContext, data.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, holder.avatarView);

        // Only the first slide is used, and only when the list is non-null and non-empty.
        if (data.getSlides() != null && !data.getSlides().isEmpty()) {
            ResultGameOverview.DataBean.SlidesBean slidesBean = data.getSlides().get(0);
            // Resource type 2 selects the video player; any other type is shown as a still picture
            // from resource_url.
            if (slidesBean.getResource_type() == 2) {
                holder.picView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                // For video, target_url feeds the controller's thumbnail, while resource_url is
                // the stream to play.
                ImageUtil.loadImageFromContext(mContext, slidesBean.getTarget_url(),
                        R.drawable.gl_placeholder_and_error_small_iv, holder.videoController.getThumb());
                holder.videoView.setPlayerConfig(holder.playerConfig);
                holder.videoView.setUrl(slidesBean.getResource_url());
                holder.videoView.setVideoController(holder.videoController);
                // 设置自定义拉伸模式
                holder.videoView.setScreenScale(3);
            } else {
                holder.picView.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.GONE);
                ImageUtil.loadImageFromContext(mContext, slidesBean.getResource_url(),
                        R.drawable.gl_placeholder_and_error_small_iv, holder.picView);
            }
        } else {
            // With no slides the holder may still carry a player or image from an earlier row, so
            // both are released, cleared and hidden.
            holder.videoView.release();
            holder.picView.setImageDrawable(null);
            holder.picView.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.GONE);
        }
    }

    public void setOnDownLoadClickListener(OnDownloadClickListener listener) {
        downloadClickListener = listener;
    }

    /**
     * Keeps only the last path segment of the name and appends .apk: "a/Game" gives "Game.apk",
     * and a null name gives "null.apk".
     */
    private static String apkFileName(String name) {
        return new File(String.valueOf(name)).getName() + ".apk";
    }

    /**
     * Told of each start click with the bound bean and the holder's adapter position at click
     * time.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(ResultGameOverview.DataBean data, int position);
    }

    /**
     * Non-static so it can read isSmall and mContext from the adapter while finding its views.
     */
    public class MovieViewHolder extends BaseViewHolder {
        private IjkVideoView videoView;
        private ImageView avatarView;
        private ImageView picView;
        private TextView nameView;
        private TextView downCountView;
        private TextView sizeView;
        private DownloadProgressButton downloadButton;
        private TextView introView;
        private View lineView;

        // 视频配置
        private StandardVideoController videoController;
        private PlayerConfig playerConfig;

        public MovieViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.iv_game_list_pic);
            avatarView = view.findViewById(R.id.iv_game_list_avatar);
            videoView = view.findViewById(R.id.ivv_game_list_video);
            introView = view.findViewById(R.id.tv_game_list_title);
            nameView = view.findViewById(R.id.tv_game_list_name);
            downCountView = view.findViewById(R.id.tv_game_list_down_count);
            sizeView = view.findViewById(R.id.tv_game_list_size);
            downloadButton = view.findViewById(R.id.btn_game_list_download);
            if (!isSmall) {
                lineView = view.findViewById(R.id.view_game_list_line);
            }

            // Each holder builds its own controller and player config once, and every bind of a
            // video row reuses them.
            videoController = new StandardVideoController(mContext);
            playerConfig = new PlayerConfig.Builder().enableCache().addToPlayerManager().build();
        }
    }
}
