/*
 * Lets the user sign in with an account and password or with a phone number and a verification
 * code, switching between two layout sections. Click handlers check the input and pass it to a
 * LoginPresenter created in onCreateView, and the presenter answers through the LoginContractView
 * callbacks here. Both login paths lead to onLoginSucceeded, which stores the tokens and requests
 * the user info. onUserInfoLoaded then applies that info, remembers the mobile as the account,
 * sets result 1002 and finishes the activity. The view fields are bound only between onCreateView
 * and onDestroyView.
 */
package com.belvenor.box.me.login.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.Md5Util;
import com.belvenor.box.util.StatisticsInit;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.CleanableEditText;

/**
 * 描述：登录界面
 */
public class LoginFragment extends BaseFragment implements LoginContract.LoginContractView {

    @BindView(R.id.edt_me_login_account)
    public CleanableEditText cetAccount;

    @BindView(R.id.edt_me_login_pwd_pwd)
    public CleanableEditText cetPassword;

    @BindView(R.id.btn_me_login_pwd_login)
    public Button btnLogin;

    @BindView(R.id.cet_me_login_phone)
    public CleanableEditText cetPhone;

    @BindView(R.id.edt_me_login_verification_code)
    public EditText edtVerificationCode;

    @BindView(R.id.tv_me_login_get_verification)
    public TextView tvGetVerificationCode;

    @BindView(R.id.ll_me_login_pwd)
    public LinearLayout llPasswordLogin;

    @BindView(R.id.ll_me_login_phone)
    public LinearLayout llVerificationLogin;


    private Unbinder unbinder;

    /**
     * Created again in each onCreateView, with this fragment as the target of every callback.
     */
    private LoginContract.LoginContractPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_login, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new LoginPresenter(this);
        // Must come after bind, because it writes into cetAccount.
        loadSavedAccount();
        return view;
    }

    /**
     * 加载保存的账号
     */
    private void loadSavedAccount() {
        String account = AccountPrefs.getInstance().getAccount();
        // A null or empty stored account leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(account)) {
            cetAccount.setText(account);
        }
    }

    /**
     * 返回 和 取消登录 监听
     */
    @OnClick({R.id.tv_me_login_back, R.id.tv_me_login_cancel_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_me_login_back:
                goBack();
                break;
            case R.id.tv_me_login_cancel_login:
                // Cancel sets result code 1002, the same code set after a successful login, and
                // then closes the activity.
                activity.setResult(1002);
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交账号密码登录
     */
    @OnClick(R.id.btn_me_login_pwd_login)
    public void pwdSubmit() {
        String account = getTrimmedText(cetAccount);
        String pwd = getTrimmedText(cetPassword);

        // The empty check runs before the length check, so a blank field always gets the
        // empty-input toast.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(account)) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.input_can_not_empty));
            return;
        }

        // Length is checked on the plain text before hashing. Lengths 6 to 20 pass, so a
        // 5-character password is rejected and a 20-character one is accepted.
        if (pwd.length() < 6 || pwd.length() > 20) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.pwd_length_tips));
            return;
        }

        //MD5
        pwd = Md5Util.md5(pwd);

        // Only the hashed password is sent. The button is disabled after the call, and
        // onPasswordLoginFailed, onUserInfoLoaded or onUserInfoFailed enables it again.
        presenter.loginByPassword(account, pwd);

        // 禁止点击
        btnLogin.setClickable(false);
    }


    /**
     * 提交手机号登录
     */
    @OnClick(R.id.btn_me_login_phone_login)
    public void phoneSubmit() {
        String phone = getTrimmedText(cetPhone);
        String code = getTrimmedText(edtVerificationCode);


        // The checks run in order: both fields filled, phone accepted by AppUtils.isPhoneNumber,
        // code exactly 6 characters. The first check that fails shows its toast and stops the
        // submit.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.input_can_not_empty));
            return;
        }

        if (!AppUtils.isPhoneNumber(phone)) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.please_input_right_phone_number));
            return;
        }

        if (code.length() != 6) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.validation_code_length_right));
            return;
        }

        // Unlike the password path, no button is disabled here, and a failed phone login only
        // shows a message through showMessage.
        presenter.loginByPhone(phone, code);
    }

    /**
     * 切换成手机登录
     */
    @OnClick(R.id.tv_me_login_pwd_verification)
    public void openPhoneLayout() {
        // Only visibility changes, so text typed in the hidden section is kept.
        llPasswordLogin.setVisibility(View.GONE);
        llVerificationLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_me_login_get_verification)
    public void getVerificationCode() {
        String phone = getTrimmedText(cetPhone);
        // Only the phone field is checked here. The code field may still be empty, since the code
        // is what this request asks for.
        if (!AppUtils.isPhoneNumber(phone)) {
            AppUtils.showToast(activity, AppUtils.getString(R.string.please_input_right_phone_number));
            return;
        }
        // The type argument is the literal "3". The presenter passes it unchanged to the model.
        presenter.sendVerificationCode(phone, "3");
    }

    /**
     * 切换成账号密码登录
     */
    @OnClick(R.id.tv_me_login_phone_pwd_login)
    public void openPwdLayout() {
        llPasswordLogin.setVisibility(View.VISIBLE);
        llVerificationLogin.setVisibility(View.GONE);
    }

    @Override
    public void onVerificationCodeSent() {
        // Runs only when the reply code matched STATUS_IDLE. A failed request leaves the label
        // unchanged and only shows a message.
        startCountDown(false, tvGetVerificationCode);
    }

    @Override
    public void onVerificationCodeFailed(String message) {
        showMessage(message);
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onLoginSucceeded(ResultLogin data) {
        // Both tokens are stored before fetchUserInfo is sent with the access token. If that
        // request fails, they remain stored.
        AccountPrefs.getInstance().setToken(data.getToken());
        AccountPrefs.getInstance().setRefreshToken(data.getRefresh_token());
        presenter.fetchUserInfo(data.getToken());
    }

    @Override
    public void onPasswordLoginFailed(String message) {
        btnLogin.setClickable(true);
        showMessage(message);
    }

    @Override
    public void onUserInfoLoaded(ResultUserInfo data) {
        // Re-enables the password button in case the flow started in pwdSubmit, although the
        // activity finishes right after.
        btnLogin.setClickable(true);
        UserState.applyUserInfo(data);

        // The mobile from the user info, not the typed account, becomes the account that
        // loadSavedAccount prefills next time.
        AccountPrefs.getInstance().setAccount(data.getMobile());
        StatisticsInit.removeUserId(data.getMobile());

        // The result is set before finish so that the calling activity receives code 1002.
        activity.setResult(1002);
        activity.finish();
    }

    @Override
    public void onUserInfoFailed(String message) {
        btnLogin.setClickable(true);
        showMessage(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes every click listener, so the fragment holds no views
        // after this.
        unbinder.unbind();
    }
}
