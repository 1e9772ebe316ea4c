/*
 * Shows one game's details for the app id in the arguments. Details are requested once the
 * activity exists. showDetails fills the texts and shows either an intro video or an image banner,
 * depending on the status. The video starts at once on Wi-Fi and otherwise waits for the continue
 * button. The gift pack, share and download actions all read the gameDetails stored by
 * showDetails. Gift pack and share need a logged-in user, and download waits for storage
 * permission.
 */
package com.belvenor.box.gl.specify.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.config.UserState;
import com.belvenor.box.gl.specify.detail.contract.ShowGameDetailsPresenter;
import com.belvenor.box.gl.specify.detail.contract.ShowGameDetailsView;
import com.belvenor.box.gl.specify.detail.gift.GameGiftPackListFragment;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.BannerImageLoader;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.DownloadHelper;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.ShareHelper;
import com.belvenor.box.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class ShowGameDetailsFragment extends BaseFragment implements ShowGameDetailsView {
    private static String ARG_APP_ID = "mAppId";
    /**
     * Status value for which the first slide entry is played as a video URL instead of being shown
     * as an image.
     */
    private static String STATUS_WITH_VIDEO = "1";

    @BindView(R.id.gl_game_details_cl)
    ConstraintLayout mGameDetailsCl;
    @BindView(R.id.gl_show_not_wifi_state_tv)
    TextView mShowNotWifiStateTv;
    @BindView(R.id.gl_continue_playint_btn)
    Button mContinuePlayingBtn;
    @BindView(R.id.gl_game_introduction_vv)
    VideoView mIntroductionVv;
    @BindView(R.id.gl_game_introduction_banner)
    Banner mIntroductionBanner;
    @BindView(R.id.gl_game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.gl_game_english_name_tv)
    TextView mGameEnglishNameTv;
    @BindView(R.id.gl_share_game_iv)
    ImageView mShareGameIv;
    @BindView(R.id.gl_downloads_tv)
    TextView mDownloadsTv;
    @BindView(R.id.common_download_btn)
    Button mDownloadBtn;
    @BindView(R.id.gl_create_time_tv)
    TextView mCreateTimeTv;
    @BindView(R.id.gl_game_desc_tv)
    TextView mGameInfoTv;
    @BindView(R.id.gl_game_gift_pack_btn)
    Button mGameGiftPackBtn;

    String appId;
    private ResultGameDetails gameDetails;
    /**
     * Set from the first slide entry in showDetails and read by playVideo, including when
     * continuePlay runs later.
     */
    private String videoUrl;

    /**
     * Built with this fragment as its view; it reports through showDetails, showEmptyView and
     * showMessage.
     */
    ShowGameDetailsPresenter presenter = new ShowGameDetailsPresenterImpl(this);
    /**
     * Matched in onRequestPermissionsResult; any other code counts as a refusal.
     */
    private static final int permissionRequestCode = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getArguments().getString(ARG_APP_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gl_fragment_show_game_details, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(R.string.gl_game_introduction_title);
        loadDetails();
    }

    public static ShowGameDetailsFragment newInstance(String appId) {
        ShowGameDetailsFragment fragment = new ShowGameDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDetails() {
        showLoading2();
        presenter.getGameDetails(appId);
    }

    @Override
    public void showDetails(ResultGameDetails gameDetails) {
        hideLoading();
        mGameDetailsCl.setVisibility(View.VISIBLE);
        this.gameDetails = gameDetails;
        // Comparing from the constant side means a null status falls to the banner branch. Any
        // status other than "1" shows all slides as images.
        if (STATUS_WITH_VIDEO.equals(gameDetails.getStatus())) {
            videoUrl = (String) gameDetails.getSlide().get(0);
            playIntroVideo();
        } else {
            showIntroBanner(gameDetails.getSlide());
        }
        // INVISIBLE, unlike GONE, keeps the button's space, so neighbouring views keep their
        // positions.
        if(!AppUtils.isFeatureEnabled()){
            mDownloadBtn.setVisibility(View.INVISIBLE);
        } else {
            mDownloadBtn.setVisibility(View.VISIBLE);
        }
        mGameNameTv.setText(this.gameDetails.getAppName());
        mGameEnglishNameTv.setText(this.gameDetails.getEngName());
        mCreateTimeTv.setText(DateUtil.formatDate(this.gameDetails.getCreateTime()));
        mGameInfoTv.setText(this.gameDetails.getGameInfo());
        mDownloadsTv.setText(String.format(AppUtils.getString(R.string.gl_download_num), this.gameDetails.getDown()));
    }

    @Override
    public void showEmptyView() {
        showLoadingFailed();
    }

    @Override
    protected void onLoadingRetry() {
        loadDetails();
    }


    private void playIntroVideo() {
        // The video view is shown in both cases; off Wi-Fi, the warning and the continue button
        // hold playback until the user agrees.
        mIntroductionVv.setVisibility(View.VISIBLE);
        if (AppUtils.isWifiConnected()) {
            playVideo();
        } else {
            //非WiFi环境, 等用户确认后再播放
            mShowNotWifiStateTv.setVisibility(View.VISIBLE);
            mContinuePlayingBtn.setVisibility(View.VISIBLE);
        }
    }

    private void playVideo() {
        // A null or empty URL leaves the video view visible but idle.
        if (!TextUtils.isEmpty(videoUrl)) {
            mIntroductionVv.setVideoURI(Uri.parse(videoUrl));
            mIntroductionVv.start();
            mIntroductionVv.setOnPreparedListener(new VideoPreparedListener(this));
        }
    }

    private void showIntroBanner(List<String> imageUrls) {
        // The big placeholder drawable covers loading and failed images; start() comes after the
        // setters so that they take effect.
        mIntroductionBanner.setVisibility(View.VISIBLE);
        mIntroductionBanner.setBannerStyle(1);
        mIntroductionBanner.setImageLoader(new BannerImageLoader(R.drawable.gl_placeholder_and_error_big_iv));
        mIntroductionBanner.setImages(imageUrls);
        mIntroductionBanner.setBannerAnimation(Transformer.Default);
        mIntroductionBanner.setIndicatorGravity(6);
        mIntroductionBanner.start();
    }

    @OnClick(R.id.gl_continue_playint_btn)
    public void continuePlay() {
        // Hides the warning and the button, then plays the URL stored by showDetails.
        mShowNotWifiStateTv.setVisibility(View.GONE);
        mContinuePlayingBtn.setVisibility(View.GONE);
        playVideo();
    }

    @OnClick(R.id.gl_game_gift_pack_btn)
    public void getGiftPack(){
        // Checked in order: no gifts, then login. For example, a gift count of 0 shows the no-gift
        // toast even for a logged-in user.
        if(gameDetails.getGiftsCount() < 1){
            ToastUtil.showToast(R.string.gl_no_game_gift_pack_toast);
        } else if(UserState.loggedIn){
            GameGiftPackListFragment fragment = GameGiftPackListFragment.newInstance(appId);
            // The class-name tag lets ShowGameDetailsActivity find this fragment when it forwards
            // activity results.
            FragmentUtil.addTaggedFragment(getFragmentManager(), fragment, R.id.common_container_fl, GameGiftPackListFragment.class.getName());
        } else {
            ToastUtil.showToast(R.string.gl_login_first_tips);
        }
    }

    @OnClick(R.id.gl_share_game_iv)
    public void share(){
        // Sharing requires login; the result comes back through ShareCallback, which holds this
        // fragment.
        if(!UserState.loggedIn){
            ToastUtil.showToast(R.string.common_login_first_tips);
        } else {
            Log.d("$share","调用分享:");
            ShareHelper.shareWebToList(activity, gameDetails.getWebUrl(), gameDetails.getLimg(), gameDetails.getAppName(), gameDetails.getDescription(), 0, new ShareCallback(ShowGameDetailsFragment.this));
        }
    }

    @OnClick(R.id.common_download_btn)
    public void downloadGame() {
        //检查存储权限
        if(ContextCompat.checkSelfPermission(AppUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else{
            downloadGameApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Downloads only for our request code with the first result granted; an empty result array
        // shows the grant-permission toast.
        if (permissionRequestCode== requestCode && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            downloadGameApk();
        } else {
            ToastUtil.showToast(R.string.gl_please_grant_permission);
        }
    }

    private void downloadGameApk(){
        // A null URL becomes empty so that one isEmpty check covers both cases. Without a URL,
        // neither the toast nor the download happens.
        String downloadUrl = gameDetails.getAndroidUrl() == null ? "" : gameDetails.getAndroidUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.showToast(R.string.gl_download_tips);
            new DownloadHelper().startDownload(
                    downloadUrl,
                    gameDetails.getAppName(),
                    AppUtils.getString(R.string.gl_download_description));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }
}
