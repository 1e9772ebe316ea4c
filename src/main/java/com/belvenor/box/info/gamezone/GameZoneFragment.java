/*
 * Shows one game's promotional page for a column id: onCreate reads the id, initView wires
 * listeners and asks GameZonePresenter for the detail, and showDetail fills the header, banner or
 * video, tags and a welfare pager page. The download button's state lives in the shared game bean
 * and is kept in step three ways: button clicks act through Aria and the device, Aria callbacks
 * feed updateTaskState, and onResume and showDetail re-read it through refreshDownloadState.
 * Collapsing the app bar switches the title between transparent and opaque and pauses or resumes
 * the video with it, and onDestroyView undoes the registrations made in initView.
 */
package com.belvenor.box.info.gamezone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.IntHolder;
import com.belvenor.box.config.UserState;
import com.belvenor.box.info.gamezone.welfare.GameZoneWelfareFragment;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.BannerImageLoader;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.DownloadProgressButton;
import com.luck.picture.lib.permissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏专区
 */

public class GameZoneFragment extends BaseFragment implements GameZoneContract.GameZoneViewContract {
    /**
     * Argument key under which newInstance stores the column id that onCreate reads back.
     */
    public static final String COLUMN_ID_KEY = "column_id";
    @BindView(R.id.iv_info_game_zone_title_back)
    ImageView ivInfoGameZoneTitleBack;
    @BindView(R.id.iv_info_game_zone_title_download_manage)
    ImageView ivInfoGameZoneTitleDownloadManage;
    @BindView(R.id.abl_info_game_zone)
    AppBarLayout ablInfoGameZone;
    @BindView(R.id.srl_info_game_zone)
    SwipeRefreshLayout srlInfoGameZone;
    @BindView(R.id.banner_info_game_zone)
    Banner bannerInfoGameZone;
    @BindView(R.id.vv_info_game_zone)
    IjkVideoView vvInfoGameZone;
    @BindView(R.id.iv_info_game_zone_avatar)
    ImageView ivInfoGameZoneAvatar;
    @BindView(R.id.tv_info_game_zone_name)
    TextView tvInfoGameZoneName;
    @BindView(R.id.tv_info_game_zone_exclusive)
    TextView tvInfoGameZoneExclusive;
    @BindView(R.id.tv_info_game_zone_tag1)
    TextView tvInfoGameZoneTag1;
    @BindView(R.id.tv_info_game_zone_size)
    TextView tvInfoGameZoneSize;
    @BindView(R.id.btn_info_game_zone_download)
    DownloadProgressButton btnInfoGameZoneDownload;
    @BindView(R.id.tv_info_game_zone_tag2)
    TextView tvInfoGameZoneTag2;
    @BindView(R.id.tv_info_game_zone_tag3)
    TextView tvInfoGameZoneTag3;
    @BindView(R.id.tv_info_game_zone_type)
    TextView tvInfoGameZoneType;
    @BindView(R.id.rl_info_game_zone_download)
    RelativeLayout rlInfoGameZoneDownload;
    @BindView(R.id.vp_game_zone)
    ViewPager vpGameZone;
    @BindView(R.id.rl_info_game_zone_title_download_manage)
    RelativeLayout rlInfoGameZoneTitleDownloadManage;
    @BindView(R.id.iv_info_game_zone_title_download_manage_unread)
    ImageView ivInfoGameZoneTitleDownloadManageUnread;
    @BindView(R.id.iv_info_game_zone_title_share)
    ImageView ivInfoGameZoneTitleShare;
    @BindView(R.id.tv_info_game_zone_title)
    TextView tvInfoGameZoneTitle;
    @BindView(R.id.rl_info_game_zone_title)
    RelativeLayout rlInfoGameZoneTitle;
    @BindView(R.id.v_info_game_zone_title_line)
    View vInfoGameZoneTitleLine;
    private Unbinder unbinder;
    private GameZonePresenter presenter;
    /**
     * Child pages of the pager; it is filled once, on the first showDetail, so later refreshes add
     * no pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String columnId;
    /**
     * Last usable detail from the presenter; handed to the welfare page when the pager is built.
     */
    private ResultGameZoneDetail.DataBean detail;
    /**
     * Game bean taken from the detail, null until the first usable detail arrives, which is why
     * updateTaskState and refreshDownloadState check it. It carries the button's state code,
     * progress and APK path, shared by the click handlers, Aria callbacks and
     * refreshDownloadState.
     */
    private ResultGameOverview.DataBean game;
    /**
     * Starts true to match the expanded header; it lets the title setters skip work when the look
     * is already right.
     */
    private boolean titleTransparent = true;
    /**
     * Resource URL of the first slide when that slide is a video.
     */
    private String videoUrl;
    /**
     * Target URL of that slide; initVideoPlayer loads it as the controller's thumbnail image.
     */
    private String videoTargetUrl;

    /**
     * Only fragments made here carry the column id argument, and onCreate reads the arguments
     * without a null check.
     */
    public static GameZoneFragment newInstance(String column_id) {
        GameZoneFragment fragment = new GameZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COLUMN_ID_KEY, column_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is kept for both the first load and every pull-to-refresh.
        columnId = getArguments().getString(COLUMN_ID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info_fragment_game_zone, null);
        // Views must be bound before initView, which uses them at once; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        statusBarTransparent = true;
        initView();

        return view;
    }

    private void initView() {
        // The presenter calls back into showLoading, showDetail and showError on this fragment.
        presenter = new GameZonePresenter(this);

        // 注册aria
        Aria.download(this).register();
        // 注册eventBus
        EventBus.getDefault().register(this);

        // When this check fails, both the download row and the download-manager entry are hidden,
        // while the rest of the page still loads.
        if(!AppUtils.isFeatureEnabled()) {
            rlInfoGameZoneDownload.setVisibility(View.GONE);
            rlInfoGameZoneTitleDownloadManage.setVisibility(View.GONE);
        }

        // The offset is 0 when the bar is fully expanded and grows more negative, in pixels, as it
        // collapses.
        ablInfoGameZone.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if(srlInfoGameZone != null) {
                    // Pull-to-refresh is allowed only while fully expanded, so a downward drag on
                    // a collapsed bar expands it instead of reloading; the isEnabled checks avoid
                    // redundant calls on each offset event.
                    if(i >= 0) {
                        if(!srlInfoGameZone.isEnabled()) {
                            srlInfoGameZone.setEnabled(true);
                        }
                    } else {
                        if(srlInfoGameZone.isEnabled()) {
                            srlInfoGameZone.setEnabled(false);
                        }
                    }

                    // The title stays transparent for the first 500 pixels of collapse: an offset
                    // of -300 keeps it transparent, while -600 makes it opaque and pauses the
                    // video.
                    if(i >= -500) { // 透明
                        setTransparentTitle();
                    } else { // 不透明
                        setOpaqueTitle();
                    }
                }

            }
        });

        srlInfoGameZone.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The token is read again on each refresh, so one that changed since the first
                // load is used.
                presenter.loadDetail(columnId, AccountPrefs.getInstance().getToken());
            }
        });

        btnInfoGameZoneDownload.setOnDownLoadClickListener(new DownloadButtonListener());

        // Initial load; showLoading and then showDetail or showError arrive through the presenter.
        presenter.loadDetail(columnId, AccountPrefs.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads Aria and install state so the button reflects anything that changed while the
        // fragment was not resumed, then updates the unread badge.
        resumeVideo();
        refreshDownloadState();
        refreshDownloadUnread();
    }

    /**
     * Called on every offset event near the top, so the titleTransparent guard keeps the status
     * bar from being re-initialised each time; the video resumes along with the switch.
     */
    private void setTransparentTitle() {
        if(!titleTransparent) {
            immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
            ivInfoGameZoneTitleBack.setImageResource(R.drawable.ic_arrow_left_white);
            ivInfoGameZoneTitleDownloadManage.setImageResource(R.drawable.ic_download_white);
            tvInfoGameZoneTitle.setVisibility(View.GONE);
            vInfoGameZoneTitleLine.setVisibility(View.GONE);
            rlInfoGameZoneTitle.setBackgroundColor(Color.TRANSPARENT);

            resumeVideo();
            titleTransparent = true;
        }
    }

    /**
     * Opposite of setTransparentTitle: white bar with dark icons and status-bar text, title and
     * divider shown, video paused, and the same guard against repeated offset events.
     */
    private void setOpaqueTitle() {
        if(titleTransparent) {
            immersionBar.fitsSystemWindows(false).statusBarColor(R.color.common_color_White).statusBarDarkFont(true, 0.2f).init();
            ivInfoGameZoneTitleBack.setImageResource(R.drawable.ic_arrow_left_black);
            ivInfoGameZoneTitleDownloadManage.setImageResource(R.drawable.ic_download_black);
            tvInfoGameZoneTitle.setVisibility(View.VISIBLE);
            vInfoGameZoneTitleLine.setVisibility(View.VISIBLE);
            rlInfoGameZoneTitle.setBackgroundColor(0xFFFFFFFF);

            pauseVideo();
            titleTransparent = false;
        }
    }

    @OnClick({R.id.iv_info_game_zone_title_back, R.id.iv_info_game_zone_title_download_manage, R.id.iv_info_game_zone_title_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_info_game_zone_title_back:
                goBack();
                break;
            case R.id.iv_info_game_zone_title_download_manage:
                // Opens the shared container activity on its download-manager screen.
                CommonActivity.start(activity, CommonActivity.TYPE_DOWNLOAD, null);
                break;
        }
    }

    /**
     * Slashes of both kinds are replaced so the game name cannot add directory levels to the APK
     * path; for example "A/B" becomes "A_B". A null name returns null.
     */
    private static String toApkFileName(String name) {
        if(name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * The badge shows exactly when UserState.pendingSync is set.
     */
    private void refreshDownloadUnread() {
        if(UserState.pendingSync) {
            ivInfoGameZoneTitleDownloadManageUnread.setVisibility(View.VISIBLE);
        } else {
            ivInfoGameZoneTitleDownloadManageUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the badge view is touched directly; only events carrying 0
     * refresh the badge, other values are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        if(intHolder.getValue() == 0) {
            refreshDownloadUnread();
        }
    }

    /**
     * 下载按钮点击事件
     */
    private class DownloadButtonListener implements DownloadProgressButton.DownloadButtonListener {

        /**
         * Storage permission is requested on each click; the download is created only when it is
         * granted, otherwise a toast asks for it.
         */
        @SuppressLint("CheckResult")
        @Override
        public void onStartClick() {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handlePermissionResult((Boolean)o);
                        }

                        public void handlePermissionResult(Boolean granted) {
                            if (granted) {
                                // Aria needs the folder to exist.
                                new File(BoxConstants.APK_DIR).mkdirs();
                                // The task is keyed by the game's Android URL, which is what
                                // updateTaskState compares against and what the
                                // getFirstDownloadEntity lookups use; the whole game bean rides
                                // along as JSON in the extend field.
                                Aria.download(this)
                                        .load(game.getAndroid_url())
                                        .setFilePath(BoxConstants.APK_DIR + toApkFileName(game.getName()) + ".apk")
                                        .setExtendField(new Gson().toJson(game))
                                        .create();

                                // The button shows waiting at once, before Aria's first callback
                                // arrives.
                                btnInfoGameZoneDownload.showWaiting();
                                AppUtils.postRefreshEvent();
                            } else {
                                ToastUtil.showToast(R.string.please_grant_permission);
                            }
                        }
                    });
        }

        /**
         * Finds the task by URL; with no task the click does nothing.
         */
        @Override
        public void onStopClick() {
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
            if (entity != null) {
                Aria.download(this)
                        .load(entity.getId())
                        .stop();
            }
        }

        @Override
        public void onResumeClick() {
            // Same lookup as onStopClick, resuming instead of stopping.
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
            if (entity != null) {
                Aria.download(this)
                        .load(entity.getId())
                        .resume();
            }
        }

        @Override
        public void onInstallClick() {
            // A failed install is handled like a broken download: the task is cancelled, the state
            // returns to -1 and the button to its download look so the game can be fetched again.
            if(!AppUtils.installApk(game.getDownLoadPath())) {
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
                if (entity != null) {
                    Aria.download(this)
                            .load(entity.getId())
                            .cancel(true);
                }

                // -1 is the same code updateTaskState writes when a task is cancelled.
                game.setState(-1);
                btnInfoGameZoneDownload.showDownload();

                ToastUtil.showToast(R.string.install_error_tips);
            }
        }

        @Override
        public void onOpenClick() {
            // Launches the installed game. If that fails, the button goes back to completed if the
            // APK file still exists, or to initial if it is gone.
            if (!AppUtils.launchApp(game.getAndroid_pkgname())) {
                // 本地apk文件还存在
                // 重新安装和卸载
                if (AppUtils.fileExists(game.getDownLoadPath())) {
                    // 1 is the completed code, so the button offers install again.
                    game.setState(1);
                    btnInfoGameZoneDownload.showInstall();
                    ToastUtil.showToast(R.string.app_uninstall_error_tips);
                } else {
                    // 本地apk不存在则取消任务,更新ui状态
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this)
                                .load(entity.getId())
                                .cancel(true);
                    }

                    // Same reset as a failed install: -1 and the download look.
                    game.setState(-1);
                    btnInfoGameZoneDownload.showDownload();
                    ToastUtil.showToast(R.string.app_not_exists_error_tips);
                }
            }
        }
    }


    /**
     * The Aria callbacks below map events to button state codes: wait and pre 3, running 4, stop
     * 2, cancel -1, fail 0, complete 1, while refreshDownloadState adds -2 for installed. They
     * reach here through GameZoneFragment$$DownloadListenerProxy.
     */
    @Download.onWait
    protected void onWait(DownloadTask task) {
        // 如果任务下载信息是对应现在界面的，就更新下载任务信息
        updateTaskState(task, 3);
    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        // 如果任务下载信息是对应现在界面的，就更新下载任务信息
        updateTaskState(task, 3);
    }

    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        // 如果任务下载信息是对应现在界面的，就更新下载任务信息
        updateTaskState(task, 4);
    }

    @Download.onTaskStop
    protected void onTaskStop(DownloadTask task) {
        // 如果任务下载信息是对应现在界面的，就更新下载任务信息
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
     * Ignores tasks for other games by comparing the task key with the current game's URL, and
     * does nothing before the first detail. Progress, state and path go into the bean first so
     * later clicks read them, then to the button; any exception is printed and swallowed so a
     * callback cannot crash the fragment.
     */
    private void updateTaskState(DownloadTask task, int state) {
        try {
            if(game != null && game.getAndroid_url().equals(task.getKey())) {
                game.setProcess(task.getPercent());
                game.setState(state);
                game.setDownLoadPath(task.getFilePath());

                btnInfoGameZoneDownload.setProgress(task.getPercent());
                btnInfoGameZoneDownload.setState(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新刷新下载状态
     */
    private void refreshDownloadState() {
        // Runs from onResume and after each detail; with no game yet it does nothing.
        if(game != null) {
            DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
            if(downloadEntity != null) {
                // The state Aria returns for the entity replaces the bean's, like updateTaskState
                // but without a live task.
                game.setState(downloadEntity.getState());
                game.setDownLoadPath(downloadEntity.getFilePath());
                game.setProcess(downloadEntity.getPercent());
                btnInfoGameZoneDownload.setState(downloadEntity.getState());
            }

            // Checked last so an installed app wins over any download state: a finished download
            // of an installed game shows open (-2), not install.
            if(AppUtils.isAppInstalled(game.getAndroid_pkgname())) {
                game.setState(-2);
                btnInfoGameZoneDownload.showOpen();
            }
        }
    }

    @Override
    public void showDetail(ResultGameZoneDetail.DataBean detail) {
        // The spinner stops whether or not the detail is usable.
        if(srlInfoGameZone != null && srlInfoGameZone.isRefreshing()) {
            srlInfoGameZone.setRefreshing(false);
        }
        // A detail without info or game leaves the previous content and game untouched, but the
        // download state and pager steps below still run.
        if(detail != null && detail.getInfo() != null
                && detail.getInfo().getGame() != null) {

            this.detail = detail;
            game = detail.getInfo().getGame();

            tvInfoGameZoneTitle.setText(game.getName());

            // Only the first slide's type is checked: if it is 2, that one slide is played as
            // video; otherwise every slide's resource URL goes to the banner.
            if(detail.getInfo().getSlides() != null && !detail.getInfo().getSlides().isEmpty()) {
                // 视频
                if (detail.getInfo().getSlides().get(0).getResource_type() == 2) {
                    videoUrl = detail.getInfo().getSlides().get(0).getResource_url();
                    videoTargetUrl = detail.getInfo().getSlides().get(0).getTarget_url();

                    initVideoPlayer();
                } else { // 非视频
                    List<String> images = new ArrayList<>();
                    for (ResultGameOverview.DataBean.SlidesBean slide : detail.getInfo().getSlides()) {
                        images.add(slide.getResource_url());
                    }

                    initBanner(images);
                }
            }

            ImageUtil.loadImageWithPlaceholder(
                    activity,
                    game.getIcon_url(),
                    R.drawable.gl_placeholder_and_error_ic,
                    ivInfoGameZoneAvatar
            );

            tvInfoGameZoneName.setText(game.getName());
            if(game.isIs_exclusive()) {
                tvInfoGameZoneExclusive.setVisibility(View.VISIBLE);
            } else {
                tvInfoGameZoneExclusive.setVisibility(View.GONE);
            }

            // Tags are hidden first so a refresh with fewer tags leaves none stale; at most three
            // are shown, so two tags fill tag1 and tag2 and tag3 stays hidden.
            tvInfoGameZoneTag1.setVisibility(View.GONE);
            tvInfoGameZoneTag2.setVisibility(View.GONE);
            tvInfoGameZoneTag3.setVisibility(View.GONE);
            if(!game.getTags().isEmpty()) {
                tvInfoGameZoneTag1.setText(game.getTags().get(0));
                tvInfoGameZoneTag1.setVisibility(View.VISIBLE);
                if(game.getTags().size() > 1) {
                    tvInfoGameZoneTag2.setText(game.getTags().get(1));
                    tvInfoGameZoneTag2.setVisibility(View.VISIBLE);
                }
                if(game.getTags().size() > 2) {
                    tvInfoGameZoneTag3.setText(game.getTags().get(2));
                    tvInfoGameZoneTag3.setVisibility(View.VISIBLE);
                }
            }

            tvInfoGameZoneSize.setText(game.getAndroid_size());

            tvInfoGameZoneType.setText(game.getCategory_name());
        }

        refreshDownloadState();

        // The pager is built only once; the welfare page gets this.detail as it stands then, which
        // stays null when that first response lacked a game.
        if(fragments.isEmpty()) {
            fragments.add(GameZoneWelfareFragment.newInstance(this.detail));

            GameZonePagerAdapter adapter = new GameZonePagerAdapter(getChildFragmentManager(), fragments);
            vpGameZone.setAdapter(adapter);
            vpGameZone.setOffscreenPageLimit(1);
        }
    }

    /**
     * Builds the image carousel from the slide URLs with a placeholder-backed loader, then starts
     * it.
     */
    private void initBanner(List<String> images) {
        bannerInfoGameZone.setVisibility(View.VISIBLE);
        bannerInfoGameZone.setBannerStyle(1);
        bannerInfoGameZone.setImageLoader(new BannerImageLoader(R.drawable.gl_placeholder_and_error_big_iv));
        bannerInfoGameZone.setImages(images);
        bannerInfoGameZone.setBannerAnimation(Transformer.Default);
        bannerInfoGameZone.setIndicatorGravity(6);
        bannerInfoGameZone.start();
    }

    /**
     * The player gets caching and is added to the player manager, which is what lets onDestroyView
     * release it through VideoViewManager.
     */
    private void initVideoPlayer() {
        vvInfoGameZone.setVisibility(View.VISIBLE);

        StandardVideoController controller = new StandardVideoController(activity);

        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .addToPlayerManager()
                .build();

        ImageUtil.loadImageWithPlaceholder(activity, videoTargetUrl, R.drawable.gl_placeholder_and_error_small_iv, controller.getThumb());

        vvInfoGameZone.setPlayerConfig(playerConfig);
        vvInfoGameZone.setUrl(videoUrl);
        vvInfoGameZone.setVideoController(controller);
        vvInfoGameZone.setScreenScale(3);

        // 自动播放
        if(AppUtils.isWifiConnected()) {
            // Playback starts by itself only on Wi-Fi; on other networks the video waits for the
            // user to press play in the controller.
            vvInfoGameZone.start();
        }
    }

    /**
     * Called by the presenter when a load begins; the null check covers calls after the views are
     * unbound.
     */
    @Override
    public void showLoading() {
        if(srlInfoGameZone != null) {
            srlInfoGameZone.setRefreshing(true);
        }
    }

    @Override
    public void showError(String message) {
        // Stops the spinner and shows the message; content already on screen is kept.
        if(srlInfoGameZone != null && srlInfoGameZone.isRefreshing()) {
            srlInfoGameZone.setRefreshing(false);
        }
        ToastUtil.showToast(message);
    }

    /**
     * Visibility serves as the test for a configured video, since only initVideoPlayer makes the
     * player visible.
     */
    private void resumeVideo() {
        if(vvInfoGameZone.getVisibility() == View.VISIBLE) {
            vvInfoGameZone.resume();
        }
    }

    private void pauseVideo() {
        if(vvInfoGameZone.getVisibility() == View.VISIBLE) {
            vvInfoGameZone.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with resumeVideo in onResume.
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors initView: views are unbound, the EventBus and Aria registrations
        // removed, and the shared player released.
        super.onDestroyView();
        unbinder.unbind();
        // 反注册eventBus
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        VideoViewManager.instance().releaseVideoPlayer();
    }
}
