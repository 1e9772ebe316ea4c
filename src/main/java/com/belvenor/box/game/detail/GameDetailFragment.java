/*
 * Shows one game's detail page: the game id from the arguments is passed to the presenter on
 * creation and on pull-to-refresh, and showGameDetail fills the header, the slide area (a video or
 * an image banner), the tags and, once only, the welfare pager. Download progress reaches gameData
 * and the DownloadProgressButton along two paths: Aria task callbacks through updateTaskState, and
 * stored Aria records read by refreshDownloadState. DownloadButtonListener turns button clicks
 * back into Aria start, stop, resume and cancel calls, or into install and launch attempts. The
 * AppBarLayout offset decides when pull-to-refresh is allowed and whether the title bar is
 * transparent or solid, and that switch also pauses or resumes the video. The Aria and EventBus
 * registrations made in initViews are undone in onDestroyView.
 */
package com.belvenor.box.game.detail;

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
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.IntHolder;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.BannerImageLoader;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.game.detail.welfare.GameDetailWelfareFragment;
import com.belvenor.box.info.gamezone.GameZonePagerAdapter;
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
 * 游戏专区Fragment
 */
public class GameDetailFragment extends BaseFragment implements GameDetailContract.GameDetailView {

    /**
     * Argument key for the game id; newInstance writes it and onCreate reads it back.
     */
    public static final String GAME_ID = "game_id";

    @BindView(R.id.iv_info_game_zone_title_back)
    ImageView ivInfoGameDetailTitleBack;
    @BindView(R.id.tv_info_game_zone_title)
    TextView tvInfoGameDetailTitle;
    @BindView(R.id.iv_info_game_zone_title_download_manage)
    ImageView ivInfoGameDetailTitleDownloadManage;
    @BindView(R.id.iv_info_game_zone_title_download_manage_unread)
    ImageView ivInfoGameDetailTitleDownloadManageUnread;
    @BindView(R.id.iv_info_game_zone_title_share)
    ImageView ivInfoGameDetailTitleShare;
    @BindView(R.id.rl_info_game_zone_title)
    RelativeLayout rlInfoGameDetailTitle;
    @BindView(R.id.abl_info_game_zone)
    AppBarLayout ablInfoGameDetail;
    @BindView(R.id.banner_info_game_zone)
    Banner bannerInfoGameDetail;
    @BindView(R.id.iv_info_game_zone_avatar)
    ImageView ivInfoGameDetailAvatar;
    @BindView(R.id.tv_info_game_zone_name)
    TextView tvInfoGameDetailName;
    @BindView(R.id.tv_info_game_zone_exclusive)
    TextView tvInfoGameDetailExclusive;
    @BindView(R.id.tv_info_game_zone_tag1)
    TextView tvInfoGameDetailTag1;
    @BindView(R.id.tv_info_game_zone_tag2)
    TextView tvInfoGameDetailTag2;
    @BindView(R.id.tv_info_game_zone_tag3)
    TextView tvInfoGameDetailTag3;
    @BindView(R.id.tv_info_game_zone_size)
    TextView tvInfoGameDetailSize;
    @BindView(R.id.tv_info_game_zone_type)
    TextView tvInfoGameDetailType;

    @BindView(R.id.btn_info_game_zone_download)
    DownloadProgressButton btnInfoGameDetailDownload;

    @BindView(R.id.srl_info_game_zone)
    SwipeRefreshLayout srlInfoGameDetail;

    @BindView(R.id.vp_game_zone)
    ViewPager vpGameDetail;
    @BindView(R.id.v_info_game_zone_title_line)
    View vInfoGameDetailTitleLine;

    @BindView(R.id.vv_info_game_zone)
    IjkVideoView vvInfoGameDetail;

    @BindView(R.id.rl_info_game_zone_title_download_manage)
    RelativeLayout rlInfoGameDetailTitleDownloadManage;
    @BindView(R.id.rl_info_game_zone_download)
    RelativeLayout rlInfoGameDetialDownload;

    private Unbinder unbinder;
    private GameDetailPresenterImpl presenter;
    /**
     * Read once in onCreate and passed to every loadGameDetail call.
     */
    private String gameId;
    /**
     * Set only when the first slide is a video (resource_type 2); playVideo plays this URL.
     */
    private String videoUrl;
    /**
     * Taken from the same video slide and loaded as the player's thumbnail image.
     */
    private String targetUrl;
    /**
     * The last response that contained a game; the welfare page is created from it only once.
     */
    private ResultGameDetails gameDetails;


    /**
     * Pages of the view pager. While empty, showGameDetail still builds the pager; onDestroyView
     * clears it so a recreated view builds the pager again.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The game on screen, null until the first response with a game arrives. All download handling
     * matches tasks by its android_url and records the button state codes in it.
     */
    private ResultGameOverview.DataBean gameData;
    /**
     * Starts true to match the initially expanded header. showTransparentTitle and showSolidTitle
     * act only when this flag flips, so the status bar is not re-initialised and the video is not
     * paused again on every offset callback.
     */
    private boolean titleTransparent = true;

    public static GameDetailFragment newInstance(String gameId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GAME_ID, gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built by newInstance; with no arguments,
        // getArguments() returns null here.
        gameId = getArguments().getString(GAME_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_game_zone, null);
        // Binding must come before initViews, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        this.statusBarTransparent = true;
        initViews();
        return view;
    }

    private void initViews() {
        // The presenter reports back through showLoading, showGameDetail and showError on this
        // fragment.
        presenter = new GameDetailPresenterImpl(this);

        // Registering with Aria makes the @Download-annotated methods below receive task events;
        // onDestroyView calls unRegister.
        Aria.download(this).register();
        // Needed for onMessageEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // With the feature off, both the download button area and the download-manager entry in
        // the title bar are hidden.
        if (!AppUtils.isFeatureEnabled()) {
            rlInfoGameDetialDownload.setVisibility(View.GONE);
            rlInfoGameDetailTitleDownloadManage.setVisibility(View.GONE);
        }
        ablInfoGameDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ButterKnife's unbind nulls the bound views, so this check skips offset callbacks
                // that arrive after onDestroyView.
                if (srlInfoGameDetail != null) {
                    // 只有在AppBarLayout完全展开时才允许下拉刷新
                    if (verticalOffset >= 0) {
                        if (!srlInfoGameDetail.isEnabled()) {
                            srlInfoGameDetail.setEnabled(true);
                        }
                    } else {
                        if (srlInfoGameDetail.isEnabled()) {
                            srlInfoGameDetail.setEnabled(false);
                        }
                    }

                    // The offset is 0 when the header is fully expanded and grows more negative as
                    // it collapses. For example, -300 keeps the transparent title and -600
                    // switches to the solid one.
                    if (verticalOffset >= -500) {
                        showTransparentTitle();
                    } else {
                        showSolidTitle();
                    }
                }
            }
        });
        srlInfoGameDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the same game using the current account token.
                presenter.loadGameDetail(gameId, AccountPrefs.getInstance().getToken());
            }
        });

        btnInfoGameDetailDownload.setOnDownLoadClickListener(new DownloadButtonListener());
        presenter.loadGameDetail(gameId, AccountPrefs.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video resumes only while the header is near expanded; with the solid title the video
        // is scrolled away and stays paused.
        if (titleTransparent) {
            resumeVideo();
        }
        // Downloads or installs may have changed while the page was away, so the button state is
        // re-read from Aria and the package manager.
        refreshDownloadState();
        updateUnreadBadge();
    }

    private void showTransparentTitle() {
        if (!titleTransparent) {
            // Transparent mode: the status bar is see-through with light text, white icons are
            // shown, and the title text and divider are hidden over the header.
            immersionBar
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
            ivInfoGameDetailTitleBack.setImageResource(R.drawable.ic_arrow_left_white);
            ivInfoGameDetailTitleDownloadManage.setImageResource(R.drawable.ic_download_white);
            tvInfoGameDetailTitle.setVisibility(View.GONE);
            vInfoGameDetailTitleLine.setVisibility(View.GONE);
            // Colour 0 is fully transparent, so the header shows through the title bar.
            rlInfoGameDetailTitle.setBackgroundColor(0);
            resumeVideo();
            titleTransparent = true;
        }
    }

    private void showSolidTitle() {
        if (titleTransparent) {
            // Solid mode: a white status bar with dark text, black icons, and a visible title and
            // divider on a white bar.
            immersionBar
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.common_color_White)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            ivInfoGameDetailTitleBack.setImageResource(R.drawable.ic_arrow_left_black);
            ivInfoGameDetailTitleDownloadManage.setImageResource(R.drawable.ic_download_black);
            tvInfoGameDetailTitle.setVisibility(View.VISIBLE);
            vInfoGameDetailTitleLine.setVisibility(View.VISIBLE);
            rlInfoGameDetailTitle.setBackgroundColor(Color.WHITE);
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
                // Opens the download-manager screen in CommonActivity.
                CommonActivity.start(activity, CommonActivity.TYPE_DOWNLOAD, null);
                break;
            default:
                break;
        }
    }


    private void updateUnreadBadge() {
        // The unread dot simply mirrors the UserState.pendingSync flag at the moment of the call.
        if (UserState.pendingSync) {
            ivInfoGameDetailTitleDownloadManageUnread.setVisibility(View.VISIBLE);
        } else {
            ivInfoGameDetailTitleDownloadManageUnread.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        // Only events with value 0 re-check the badge; any other value is ignored here.
        if (intHolder.getValue() == 0) {
            updateUnreadBadge();
        }
    }

    /**
     * Aria callbacks map to button state codes: wait and pre both give 3, running gives 4, stop
     * gives 2, cancel gives -1, fail gives 0 and complete gives 1.
     */
    @Download.onWait
    protected void onWait(DownloadTask task) {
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
        // The same -1 is set by onInstallClick and onOpenClick when they reset the button to a
        // fresh download.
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
     * Aria reports events for every task, so only the task whose key equals this game's
     * android_url updates gameData and the button. Any exception, such as a null android_url
     * reaching equals, is caught and printed so a single bad event does not break the callback.
     */
    private void updateTaskState(DownloadTask task, int state) {
        try {
            if (gameData != null && gameData.getAndroid_url().equals(task.getKey())) {
                gameData.setProcess(task.getPercent());
                gameData.setState(state);
                gameData.setDownLoadPath(task.getFilePath());
                btnInfoGameDetailDownload.setProgress(task.getPercent());
                btnInfoGameDetailDownload.setState(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the stored Aria record for this game's URL when one exists. The installed-app check
     * runs afterwards and overrides it with state -2 and the Open button, so an installed game
     * shows Open even when a download record remains.
     */
    private void refreshDownloadState() {
        if (gameData != null) {
            final DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(gameData.getAndroid_url());
            if (downloadEntity != null) {
                gameData.setState(downloadEntity.getState());
                gameData.setDownLoadPath(downloadEntity.getFilePath());
                gameData.setProcess(downloadEntity.getPercent());
                btnInfoGameDetailDownload.setState(downloadEntity.getState());
            }
            if (AppUtils.isAppInstalled(gameData.getAndroid_pkgname())) {
                gameData.setState(-2);
                btnInfoGameDetailDownload.showOpen();
            }
        }
    }

    @Override
    public void showGameDetail(ResultGameDetails details) {
        // The spinner stops before the game check, so a response without a game still ends the
        // refresh.
        if (srlInfoGameDetail != null && srlInfoGameDetail.isRefreshing()) {
            srlInfoGameDetail.setRefreshing(false);
        }

        // A response without a game leaves the previously shown data and gameData in place.
        if (details != null && details.getGame() != null) {
            this.gameDetails = details;
            gameData = details.getGame();
            tvInfoGameDetailTitle.setText(gameData.getName());

            if (gameData.getSlides() != null && !gameData.getSlides().isEmpty()) {
                // Only the first slide is checked for a video; in that case the remaining slides
                // are not shown at all.
                if (gameData.getSlides().get(0).getResource_type() == 2) {
                    this.videoUrl = gameData.getSlides().get(0).getResource_url();
                    this.targetUrl = gameData.getSlides().get(0).getTarget_url();
                    playVideo();
                } else {
                    // Otherwise every slide's resource_url goes into the banner, including the
                    // first slide's.
                    List<String> list = new ArrayList<>();
                    for (ResultGameOverview.DataBean.SlidesBean slidesBean :
                            gameData.getSlides()) {
                        list.add(slidesBean.getResource_url());
                    }
                    setBannerImages(list);
                }
            }
            ImageUtil.loadImageWithPlaceholder(activity, gameData.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, ivInfoGameDetailAvatar);
            tvInfoGameDetailName.setText(gameData.getName());
            if (gameData.isIs_exclusive()) {
                tvInfoGameDetailExclusive.setVisibility(View.VISIBLE);
            } else {
                tvInfoGameDetailExclusive.setVisibility(View.GONE);
            }

            // All three tags are hidden first and then filled in order, so a shorter list on
            // refresh hides stale tags. For example, two tags make tag1 and tag2 visible and leave
            // tag3 hidden; getTags() must not be null.
            tvInfoGameDetailTag1.setVisibility(View.GONE);
            tvInfoGameDetailTag2.setVisibility(View.GONE);
            tvInfoGameDetailTag3.setVisibility(View.GONE);
            if (!gameData.getTags().isEmpty()) {
                tvInfoGameDetailTag1.setText(gameData.getTags().get(0));
                tvInfoGameDetailTag1.setVisibility(View.VISIBLE);
                if (gameData.getTags().size() > 1) {
                    tvInfoGameDetailTag2.setText(gameData.getTags().get(1));
                    tvInfoGameDetailTag2.setVisibility(View.VISIBLE);
                }
                if (gameData.getTags().size() > 2) {
                    tvInfoGameDetailTag3.setText(gameData.getTags().get(2));
                    tvInfoGameDetailTag3.setVisibility(View.VISIBLE);
                }
            }

            tvInfoGameDetailSize.setText(gameData.getAndroid_size());
            tvInfoGameDetailType.setText(gameData.getCategory_name());
        }

        // Also runs when the response held no game; it then works on the earlier gameData, or does
        // nothing if gameData is null.
        refreshDownloadState();

        // The pager is built only on the first response that holds a game. Later refreshes keep
        // the welfare page with the details it was created from.
        if (fragments.isEmpty() && gameDetails != null) {
            fragments.add(GameDetailWelfareFragment.newInstance(gameDetails));
            GameZonePagerAdapter adapter = new GameZonePagerAdapter(getChildFragmentManager(), fragments);
            vpGameDetail.setAdapter(adapter);
            vpGameDetail.setOffscreenPageLimit(1);
        }
    }

    /**
     * Replaces both slash characters so the game name cannot add folders to the path, and
     * String.valueOf turns a null name into "null". For example, "A/B" becomes "A_B.apk".
     */
    private static String apkFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".apk";
    }

    private void setBannerImages(List<String> images) {
        bannerInfoGameDetail.setVisibility(View.VISIBLE);
        bannerInfoGameDetail.setBannerStyle(1);
        bannerInfoGameDetail.setImageLoader(new BannerImageLoader(R.drawable.gl_placeholder_and_error_big_iv));
        bannerInfoGameDetail.setImages(images);
        bannerInfoGameDetail.setBannerAnimation(Transformer.Default);
        bannerInfoGameDetail.setIndicatorGravity(6);
        bannerInfoGameDetail.start();
    }

    private void playVideo() {
        vvInfoGameDetail.setVisibility(View.VISIBLE);
        StandardVideoController controller = new StandardVideoController(activity);
        PlayerConfig config = new PlayerConfig.Builder()
                .enableCache()
                .addToPlayerManager()
                .build();
        // The thumbnail comes from the slide's target URL and is shown on the controller until
        // playback starts.
        ImageUtil.loadImageWithPlaceholder(activity, this.targetUrl, R.drawable.gl_placeholder_and_error_small_iv, controller.getThumb());
        vvInfoGameDetail.setPlayerConfig(config);
        vvInfoGameDetail.setUrl(videoUrl);
        vvInfoGameDetail.setVideoController(controller);
        vvInfoGameDetail.setScreenScale(3);
        // Playback starts automatically only on Wi-Fi; otherwise the player waits for the user to
        // start it.
        if (AppUtils.isWifiConnected()) {
            vvInfoGameDetail.start();
        }
    }

    @Override
    public void showLoading() {
        if (srlInfoGameDetail != null) {
            srlInfoGameDetail.setRefreshing(true);
        }
    }

    @Override
    public void showError(String error) {
        // Stops any running refresh spinner and shows the error text as a toast.
        if (srlInfoGameDetail != null && srlInfoGameDetail.isRefreshing()) {
            srlInfoGameDetail.setRefreshing(false);
        }
        ToastUtil.showToast(error);
    }

    private void resumeVideo() {
        // The video view becomes visible only after playVideo runs, so pages that show only a
        // banner skip both resume and pause.
        if (vvInfoGameDetail.getVisibility() == View.VISIBLE) {
            vvInfoGameDetail.resume();
        }
    }

    private void pauseVideo() {
        if (vvInfoGameDetail.getVisibility() == View.VISIBLE) {
            vvInfoGameDetail.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always pauses when leaving; onResume restarts the video only when the title is
        // transparent.
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding comes first; the offset listener's null check relies on the views
        // being nulled afterwards.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        // Clearing the list lets the next view built for this fragment create its pager again in
        // showGameDetail.
        fragments.clear();
        VideoViewManager.instance().releaseVideoPlayer();
    }

    /**
     * Receives the action chosen on the DownloadProgressButton and carries it out through Aria,
     * the installer or the app launcher, updating gameData and the button to match.
     */
    private class DownloadButtonListener implements DownloadProgressButton.DownloadButtonListener {

        @SuppressLint("CheckResult")
        @Override
        public void onStartClick() {
            // Clicks that arrive before any details have loaded are ignored.
            if (gameData == null) {
                return;
            }
            // Permission is asked on every click once details have loaded; the download starts
            // only once it is granted.
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            startDownloadIfGranted(granted);
                        }

                        // Creates an Aria task keyed by the game's android_url, saved under
                        // APK_DIR with the name from apkFileName and the whole gameData stored as
                        // JSON in the extend field. The button then shows waiting until Aria
                        // callbacks move it on.
                        public void startDownloadIfGranted(Boolean granted) {
                            if (granted) {
                                // Aria needs the folder to exist.
                                new File(BoxConstants.APK_DIR).mkdirs();
                                Aria.download(this)
                                        .load(gameData.getAndroid_url())
                                        .setFilePath(BoxConstants.APK_DIR + apkFileName(gameData.getName()))
                                        .setExtendField(new Gson().toJson(gameData))
                                        .create();
                                btnInfoGameDetailDownload.showWaiting();
                                AppUtils.postRefreshEvent();
                            } else {
                                // If permission is refused, no task is created and the button
                                // keeps its state.
                                ToastUtil.showToast(R.string.please_grant_permission);
                            }
                        }
                    });
        }

        @Override
        public void onStopClick() {
            // Looks up the stored task by URL and stops it by entity id; with no stored task the
            // click does nothing.
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(gameData.getAndroid_url());
            if (entity != null) {
                Aria.download(this)
                        .load(entity.getId())
                        .stop();
            }
        }

        @Override
        public void onResumeClick() {
            // Resumes in the same way as the stop path: by URL lookup, then by entity id, and only
            // when a task exists.
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(gameData.getAndroid_url());
            if (entity != null) {
                Aria.download(this).load(entity.getId()).resume();
            }
        }

        @Override
        public void onInstallClick() {
            // If the saved APK cannot be installed, the task is cancelled with true, the state is
            // reset to -1 and the Download button returns, so the next click starts a new
            // download.
            if (!AppUtils.installApk(gameData.getDownLoadPath())) {
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(gameData.getAndroid_url());
                if (entity != null) {
                    Aria.download(this)
                            .load(entity.getId())
                            .cancel(true);
                }
                gameData.setState(-1);
                btnInfoGameDetailDownload.showDownload();
                ToastUtil.showToast(R.string.install_error_tips);
            }
        }

        @Override
        public void onOpenClick() {
            // When launching fails, an APK that is still on disk sends the button back to Install
            // (state 1); otherwise the task is cancelled and the button resets to Download (state
            // -1).
            if (!AppUtils.launchApp(gameData.getAndroid_pkgname())) {
                if (AppUtils.fileExists(gameData.getDownLoadPath())) {
                    gameData.setState(1);
                    btnInfoGameDetailDownload.showInstall();
                    ToastUtil.showToast(R.string.app_uninstall_error_tips);
                } else {
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(gameData.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this)
                                .load(entity.getId())
                                .cancel(true);
                    }
                    gameData.setState(-1);
                    btnInfoGameDetailDownload.showDownload();
                    ToastUtil.showToast(R.string.app_not_exists_error_tips);
                }
            }
        }
    }
}
