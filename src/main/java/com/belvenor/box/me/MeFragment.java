/*
 * Profile tab that shows the user's avatar, nickname, masked phone and coin counts from the global
 * UserState. Each tap goes to a MeActivity screen, a dialog or a presenter request. Guarded
 * actions open SELECT_LOGIN while UserState.loggedIn is false. Results return through the
 * MeContract.View callbacks: a login stores the tokens and fetches user info, which writes
 * UserState and redraws the header, and the bind and exchange callbacks update the dialogs they
 * opened. The header is redrawn on every onResume, and refreshIfVisible lets outside code request
 * the same redraw once the view exists.
 */
package com.belvenor.box.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DownloadHelper;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.BindDialog;
import com.belvenor.box.view.dialog.ExchangeJqCoinDialog;
import com.belvenor.box.view.dialog.GroupWelfareDialog;
import com.belvenor.box.view.dialog.UpdateDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 我的
 */
@SuppressLint("SetTextI18n")
public class MeFragment extends BaseFragment implements MeContract.View {

    /**
     * Created in initViews, so it stays null until onCreateView has run.
     */
    private MePresenter presenter;

    private Unbinder unbinder;

    /**
     * True only between onCreateView and onDestroyView; refreshIfVisible checks it so that bound
     * views are not touched before or after that span.
     */
    private boolean viewCreated = false;

    /**
     * Kept so later callbacks (onCodeSent, onBindSuccess, onExchangeSuccess) can update or dismiss
     * the instance that was shown; those callbacks expect the matching dialog to have been opened
     * first.
     */
    private BindDialog bindDialog;
    private ExchangeJqCoinDialog exchangeDialog;
    private GroupWelfareDialog qqGroupDialog;

    @BindView(R.id.iv_me_phone)
    public ImageView ivPhone;
    @BindView(R.id.iv_me_photo)
    public CircleImageView ivMePhoto;
    @BindView(R.id.tv_me_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_me_name)
    public TextView tvName;

    @BindView(R.id.tv_me_gift_count)
    public TextView tvGiftCount;
    @BindView(R.id.tv_me_e_coin)
    public TextView tvExistECoin;
    @BindView(R.id.tv_me_jq_coin)
    public TextView tvJqCoin;


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment, null);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        viewCreated = true;
        return view;
    }

    private void initViews() {
        presenter = new MePresenter(new MeModel(), this);

        // Loads the bundled AgencyFB font from assets each time the view is created and applies it
        // to the three counter fields.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/AgencyFB.ttf");
        tvGiftCount.setTypeface(typeface);
        tvExistECoin.setTypeface(typeface);
        tvJqCoin.setTypeface(typeface);

        // Initial clickability only; updateUserInfoView sets it again from the login state on
        // every resume.
        if (UserState.loggedIn) {
            tvName.setClickable(false);
        } else {
            tvName.setClickable(true);
        }
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from UserState each time the tab comes back into view.
        updateUserInfoView();
    }

    /**
     * 自动登录功能
     */
    private void autoLogin() {
        // With a stored refresh token, logs in again so onLoginSuccess refetches user info;
        // without one, the header is just redrawn from the current UserState.
        String refreshToken = AccountPrefs.getInstance().getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {//有refresh_token
            presenter.login(refreshToken);
        } else {//不自动登录
            updateUserInfoView();
        }
    }

    @OnClick({R.id.iv_me_photo, R.id.tv_me_check_gift, R.id.rl_me_bind, R.id.rl_me_help, R.id.rl_me_join_qq_group, R.id.rl_me_shipping, R.id.rl_me_setting, R.id.rl_me_update, R.id.tv_me_exchange_jq_coin, R.id.tv_me_e_coin_check_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_me_photo:
                if (UserState.loggedIn) {
                    MeActivity.startForResult(activity, MeActivity.MODIFY_INFO);
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            case R.id.tv_me_check_gift:
                if (UserState.loggedIn) {
                    CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            case R.id.rl_me_bind:
                if (UserState.loggedIn) {
                    presenter.getBindUser(AccountPrefs.getInstance().getToken());
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            case R.id.rl_me_help:
                MeActivity.startForResult(activity, MeActivity.HELP);
                break;
            case R.id.rl_me_join_qq_group:
                // The group welfare dialog is a fallback, shown only when openQQScan reports that
                // it could not open.
                if (!AppUtils.openQQScan(activity)) {
                    qqGroupDialog = new GroupWelfareDialog(activity);
                    qqGroupDialog.show();
                }
                break;
            case R.id.rl_me_shipping:
                if (UserState.loggedIn) {
                    MeActivity.startForResult(activity, MeActivity.SHIPPING_ADDRESS);
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            case R.id.rl_me_setting:
                MeActivity.startForResult(activity, MeActivity.SETTING);
                break;
            case R.id.rl_me_update:
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The version check runs only after WRITE_EXTERNAL_STORAGE is granted; a refusal
                // just shows a toast.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean granted) {
                                if (granted) {
                                    // Sends the installed versionCode as a string, the device type
                                    // "1" and this package name.
                                    presenter.checkVersion(AppUtils.getPackageInfo().versionCode + "", "1", activity.getPackageName());
                                } else {
                                    ToastUtil.showToast(R.string.please_grant_permission);
                                }
                            }

                        });
                break;
            case R.id.tv_me_e_coin_check_record:
                if (UserState.loggedIn) {
                    MeActivity.startForResult(activity, MeActivity.E_COIN_RECORD);
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            case R.id.tv_me_exchange_jq_coin:
                if (UserState.loggedIn) {
                    // The dialog gets the presenter so it can submit the exchange itself; success
                    // returns through onExchangeSuccess.
                    exchangeDialog = new ExchangeJqCoinDialog(activity, presenter);
                    exchangeDialog.show();
                } else {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                }
                break;
            default:
                break;
        }
    }

    private void updateUserInfoView() {
        // Does nothing while the fragment is not resumed, so callbacks that arrive while paused
        // are dropped until the next onResume redraw.
        if (!isResumed()) {
            return;
        }
        if (!UserState.loggedIn) {// 未登录
            // Resets UserState first so the shared fields written below show its logged-out
            // values.
            UserState.reset();
            ImageUtil.loadResImageFromActivity(activity, R.drawable.unlogin, ivMePhoto);
            tvName.setClickable(true);
            tvPhone.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);

        } else {
            ivMePhoto.setClickable(true);
            tvName.setClickable(false);
            ImageUtil.loadImageWithPlaceholder(activity, UserState.iconUrl, R.drawable.default_photo, ivMePhoto);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(AppUtils.getMaskedPhone());
            ivPhone.setVisibility(View.VISIBLE);
        }
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(UserState.nickname);
        tvGiftCount.setText(UserState.itemCount);
        // Cast to float and turned into a string, so a count of 12 is shown as "12.0".
        tvJqCoin.setText("" + (float) UserState.platformCoinCount);
        tvExistECoin.setText(UserState.coinCount);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onVersionLoaded(ResultVersion version) {
        // The server version is parsed as a double and truncated, e.g. "35.9" becomes 35. An
        // update is offered only when that number is above the installed versionCode and the
        // package names match.
        int newVersion = (int) Double.valueOf(version.getVersion()).doubleValue();
        if (AppUtils.getPackageInfo().versionCode < newVersion && version.getPkg_name().equals(activity.getPackageName())) {
            showUpdateDialog(version);
        } else {
            ToastUtil.showToast("当前版本为最新版本噢!");
        }
    }

    @Override
    public void onBindInfoLoaded(ResultUserBind userBind) {
        bindDialog = new BindDialog(activity, presenter, userBind);
        bindDialog.show();
    }

    @Override
    public void onCodeSent(String message) {
        // Shows the server message as a toast, then moves the open bind dialog to its input step.
        onError(message);
        bindDialog.showBindInput();
    }

    @Override
    public void onBindSuccess() {
        this.onError(AppUtils.getString(R.string.is_binding));
        bindDialog.showBinding();
    }

    @Override
    public void onExchangeSuccess() {
        this.onError(AppUtils.getString(R.string.exchange_success));
        exchangeDialog.dismiss();
        // Re-runs login with the refresh token; its success path refetches user info, so the
        // header shows the new balances.
        autoLogin();
    }

    @Override
    public void onLoginSuccess(ResultLogin resultLogin) {
        // Both tokens are saved before the user-info request, so autoLogin and later calls that
        // read the tokens see the new values.
        AccountPrefs.getInstance().setToken(resultLogin.getToken());
        AccountPrefs.getInstance().setRefreshToken(resultLogin.getRefresh_token());
        presenter.getUserInfo(resultLogin.getToken());
    }

    @Override
    public void onUserInfoLoaded(ResultUserInfo userInfo) {
        // Writes the profile into the global UserState, which the redraw and other screens read.
        UserState.applyUserInfo(userInfo);
        updateUserInfoView();
    }

    /**
     * 弹出更新对话框
     */
    private void showUpdateDialog(ResultVersion version) {
        // An optional update shows a dialog whose remark is split on "/" into one line per item,
        // e.g. "a/b" gives two lines; a forced update starts the download at once with no dialog.
        if (!version.isForce_update()) {
            List<String> descStrings = Arrays.asList(version.getRemark().split("/"));
            new UpdateDialog(activity, descStrings, version.getDownload_url()).show();
        } else {
            new DownloadHelper().startDownload(version.getDownload_url(), AppUtils.getString(R.string.app_name), AppUtils.getString(R.string.gl_download_description));
        }
    }

    /**
     * 视图已创建且已登录时刷新用户信息
     */
    public void refreshIfVisible() {
        // Skips the redraw when logged out, and before the view exists or after it is destroyed.
        if (viewCreated && UserState.loggedIn) {
            updateUserInfoView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so refreshIfVisible stops before it reaches views that are
        // about to be nulled.
        this.viewCreated = false;
        unbinder.unbind();
    }
}
