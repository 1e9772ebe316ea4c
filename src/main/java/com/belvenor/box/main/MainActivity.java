/*
 * Hosts the home screen, where three bottom tabs swap an info, game and profile fragment in one
 * container. MainPresenter does the network work and answers through the MainContract.View
 * methods. onCreate shows the info tab, registers with Aria for download events and asks for three
 * permissions. Storage permission triggers the version check and the flash-image load; all three
 * granted starts statistics and a refresh-token login. A successful login stores the new tokens
 * and loads user info and task status. Loaded user info is copied into UserState, refreshed in the
 * fragments and passed to the customer-service SDK.
 */
package com.belvenor.box.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.config.UserState;
import com.belvenor.box.game.GameFragment;
import com.belvenor.box.info.InfoFragment;
import com.belvenor.box.me.MeFragment;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DownloadHelper;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.StatisticsInit;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.UpdateDialog;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * MAIN_FLAG is the intent extra read by onNewIntent. FLAG_INFO and FLAG_ME each select a tab,
     * while FLAG_GL or any other value, including the default 0, leaves the current tab as it is.
     */
    public static final String MAIN_FLAG = "main_flag";
    public static final int FLAG_INFO = 1;
    public static final int FLAG_GL = 2;
    public static final int FLAG_ME = 3;

    @BindView(R.id.iv_main_new_info)
    ImageView ivMainInfoNew;

    @BindView(R.id.tv_main_new_info)
    TextView tvMainInfoNew;

    @BindView(R.id.iv_main_gl)
    ImageView ivMainGl;

    @BindView(R.id.tv_main_gl)
    TextView tvMainGl;

    @BindView(R.id.iv_main_me)
    ImageView ivMainMe;

    @BindView(R.id.tv_main_me)
    TextView tvMainMe;

    private MainPresenter presenter;

    private InfoFragment infoFragment;

    private MeFragment meFragment;

    /**
     * Holds one tag per tab fragment, each the fragment's class name, matching the tag used when
     * that fragment is added; resetBottomTabs walks this list to hide them all.
     */
    private List<String> fragmentTags = new ArrayList<>();

    // 两次点击退出的时间
    private long firstBackTime = -1;

    /**
     * Time of the most recent back press, compared with firstBackTime, where -1 means no press has
     * been counted yet.
     */
    private long lastBackTime;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Tags must be registered before switchToInfo, because resetBottomTabs iterates them to
        // hide fragments.
        registerFragmentTags();

        switchToInfo();

        presenter = new MainPresenter(this, new MainRemoteSource(), this);

        // Registers this activity so Aria delivers download start and completion to the @Download
        // handlers; onDestroy unregisters it.
        Aria.download(this).register();

        // A one-element array lets the anonymous Consumer increment the counter, since captured
        // locals must be effectively final.
        final int[] count = new int[1];
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so accept runs once for each of the
        // three.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // The version check and the flash image depend on storage permission
                        // alone. The version code is sent as a string, together with "1" and the
                        // package name.
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && permission.granted) {
                            presenter.checkVersion(
                                    AppUtils.getPackageInfo().versionCode + "", "1", getPackageName());
                            presenter.loadFlashImage();
                        }

                        // count reaches 3 only when all three permissions are granted. If any one
                        // is denied, statistics init and the refresh-token login are skipped for
                        // this launch. Example: storage and location granted, phone state denied,
                        // so count ends at 2.
                        if (permission.granted) {
                            count[0]++;
                            if (count[0] == 3) {
                                StatisticsInit.init();
                                refreshUserInfo();
                            }
                        }
                    }
        });

        // When the activity is started with this notification extra, the customer-service screen
        // opens with the nickname and mobile in its source info. The intent is then replaced so
        // the extra is no longer present and the screen is not reopened from it.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            Unicorn.openServiceActivity(this, getResources().getString(R.string.help),
                    new ConsultSource("", "小蓝盒:" + UserState.nickname+"_"+UserState.mobile, "备注:小蓝盒_" + UserState.nickname));
            setIntent(new Intent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = AccountPrefs.getInstance().getToken();
        // Reloads user info and task status on every resume, but only when a token is stored and
        // UserState.loggedIn is set.
        if (!TextUtils.isEmpty(token) && UserState.loggedIn) {
            presenter.loadUserInfo(token);
            presenter.loadTaskStatus(token);
        }
    }

    /**
     * Logs in with the stored refresh token and skips the request when that token is empty;
     * success arrives in onLoginSuccess.
     */
    private void refreshUserInfo() {
        String refreshToken = AccountPrefs.getInstance().getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            presenter.login(refreshToken);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int mainFlag = intent.getIntExtra(MAIN_FLAG, 0);
        if (mainFlag == FLAG_INFO) {
            switchToInfo();
            infoFragment.collapseAppBar();
        } else if (mainFlag == FLAG_ME) {
            switchToMe();
        }
    }

    /**
     * Sets every tab icon and label to its normal state and hides each tab fragment already added.
     * Each switch method then only has to select and show one tab.
     */
    private void resetBottomTabs() {
        ivMainInfoNew.setImageResource(R.drawable.main_info_iv_normal);
        ivMainGl.setImageResource(R.drawable.main_gl_iv_normal);
        ivMainMe.setImageResource(R.drawable.main_me_iv_normal);

        tvMainInfoNew.setTextColor(AppUtils.getColor(R.color.main_bottom_normal_text_color));
        tvMainGl.setTextColor(AppUtils.getColor(R.color.main_bottom_normal_text_color));
        tvMainMe.setTextColor(AppUtils.getColor(R.color.main_bottom_normal_text_color));

        for (String tag : fragmentTags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                FragmentUtil.hideFragment(getSupportFragmentManager(), fragment);
            }
        }
    }

    private void registerFragmentTags() {
        fragmentTags.add(InfoFragment.class.getName());
        fragmentTags.add(GameFragment.class.getName());
        fragmentTags.add(MeFragment.class.getName());
    }

    @OnClick({R.id.iv_main_new_info, R.id.tv_main_new_info})
    public void switchToInfo() {
        resetBottomTabs();

        ivMainInfoNew.setImageResource(R.drawable.main_info_iv_selected);
        tvMainInfoNew.setTextColor(AppUtils.getColor(R.color.main_bottom_selected_text_color));

        // Reuses the fragment found by tag, so repeated taps show the same instance instead of
        // adding a duplicate.
        infoFragment = (InfoFragment) getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName());
        if (infoFragment == null) {
            infoFragment = InfoFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), infoFragment, R.id.frameLayout, InfoFragment.class.getName());
        } else {
            FragmentUtil.showFragment(getSupportFragmentManager(), infoFragment);
        }

        // Runs on both paths, after the fragment has been either added or shown.
        infoFragment.refreshUnreadBadges();
    }

    @OnClick({R.id.iv_main_gl, R.id.tv_main_gl})
    public void switchToGl() {
        resetBottomTabs();

        ivMainGl.setImageResource(R.drawable.main_gl_iv_selected);
        tvMainGl.setTextColor(AppUtils.getColor(R.color.main_bottom_selected_text_color));

        GameFragment fragment = (GameFragment) getSupportFragmentManager().findFragmentByTag(GameFragment.class.getName());
        if (fragment == null) {
            GameFragment gameFragment = GameFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), gameFragment, R.id.frameLayout, GameFragment.class.getName());
        } else {
            FragmentUtil.showFragment(getSupportFragmentManager(), fragment);
        }
    }

    @OnClick({R.id.iv_main_me, R.id.tv_main_me})
    public void switchToMe() {
        resetBottomTabs();

        ivMainMe.setImageResource(R.drawable.main_me_iv_selected);
        tvMainMe.setTextColor(AppUtils.getColor(R.color.main_bottom_selected_text_color));

        meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName());
        if (meFragment == null) {
            meFragment = MeFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), meFragment, R.id.frameLayout, MeFragment.class.getName());
        } else {
            FragmentUtil.showFragment(getSupportFragmentManager(), meFragment);
        }

        // Called for a newly added fragment and for an existing one alike.
        meFragment.refreshIfVisible();
    }

    @Override
    public void onLoginSuccess(ResultLogin resultLogin) {
        // Both tokens are saved before loading, so later calls from onResume and refreshUserInfo
        // use the new pair.
        AccountPrefs.getInstance().setToken(resultLogin.getToken());
        AccountPrefs.getInstance().setRefreshToken(resultLogin.getRefresh_token());
        presenter.loadUserInfo(resultLogin.getToken());
        presenter.loadTaskStatus(resultLogin.getToken());
    }

    @Override
    public void onUserInfoLoaded(ResultUserInfo resultUserInfo) {
        // Runs before applyUserInfo, so it sees the login state held before this result is
        // applied.
        if (UserState.loggedIn == false){
            StatisticsInit.removeUserId(resultUserInfo.getMobile());
        }
        UserState.applyUserInfo(resultUserInfo);
        if (infoFragment != null) {
            infoFragment.refreshUnreadBadges();
        }
        if (meFragment != null) {
            meFragment.refreshIfVisible();
        }

        // The customer-service SDK receives the mobile as user id, plus a JSON array of labelled
        // name and phone fields.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserState.mobile;
        // values are quoted and escaped so user data cannot break the JSON
        userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(UserState.nickname) + "}," +
                "{\"key\":\"mobile_phone\", \"value\":" + JSONObject.quote(UserState.mobile) + ",\"hidden\":false}]";
        Unicorn.setUserInfo(userInfo);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Download.onTaskStart
    protected void onDownloadStart(DownloadTask task) {
        // The task's extend field holds the game entry as JSON. Its id is reported with type "1"
        // here and "2" on completion.
        ResultGameOverview.DataBean dataBean = new Gson().fromJson(task.getExtendField(), ResultGameOverview.DataBean.class);
        presenter.sendSmsCode("1", dataBean.getId());
    }

    @Download.onTaskComplete
    protected void onDownloadComplete(DownloadTask task) {
        ResultGameOverview.DataBean dataBean = new Gson().fromJson(task.getExtendField(), ResultGameOverview.DataBean.class);
        presenter.sendSmsCode("2", dataBean.getId());

        // After completion is reported, the file at the task's path is passed to installApk.
        AppUtils.installApk(task.getFilePath());
    }

    private void showUpdateDialog(ResultVersion resultVersion) {
        // A forced update starts the download at once, with no dialog. Otherwise the remark is
        // split on "/" into changelog lines; for example "Fix crash/New tab" gives two entries.
        if (resultVersion.isForce_update()) {
            new DownloadHelper().startDownload(
                    resultVersion.getDownload_url(), AppUtils.getString(R.string.app_name), AppUtils.getString(R.string.gl_download_description));
        } else {
            List<String> logs = Arrays.asList(resultVersion.getRemark().split("/"));
            UpdateDialog updateDialog = new UpdateDialog(this, logs, resultVersion.getDownload_url());
            updateDialog.show();
        }
    }

    @Override
    public void onVersionLoaded(ResultVersion resultVersion) {
        // showGuide is set before the version comparison, so it is updated even when no update is
        // shown or parsing fails.
        UserState.showGuide = resultVersion.isFull_view();
        try {
            // The version string is parsed as a double and truncated, so "12.0" and "12.7" both
            // become 12. A non-numeric value throws NumberFormatException, which is caught below,
            // and no dialog appears.
            int version = (int) Double.valueOf(resultVersion.getVersion()).doubleValue();
            // An update is offered only when the server version is higher, the package name
            // matches this app and the activity is not finishing.
            if (AppUtils.getPackageInfo().versionCode < version && resultVersion.getPkg_name().equals(getPackageName())
                    && !isFinishing()) {
                showUpdateDialog(resultVersion);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true; every other key returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //两秒内点击才退出
            handleBackPress();

            return true;
        }
        return false;
    }

    private void handleBackPress() {
        // The first press records its time and shows the tip. A second press within 2000 ms of it
        // finishes the activity and exits the process; a later press becomes the new first press.
        // Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms restart the
        // window from 2500.
        if (firstBackTime == -1) {
            firstBackTime = System.currentTimeMillis();
            ToastUtil.showToast(R.string.double_click_quit_tips);
        } else {
            lastBackTime = System.currentTimeMillis();
            if (lastBackTime - firstBackTime <= 2000) {
                finish();
                System.exit(0);
            } else {
                firstBackTime = lastBackTime;
                ToastUtil.showToast(R.string.double_click_quit_tips);
            }
        }
    }

    @Override
    public boolean swipeBackPriority() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Aria registration in onCreate, then flushes the statistics.
        Aria.download(this).unRegister();
        StatisticsInit.flush();
    }

}
