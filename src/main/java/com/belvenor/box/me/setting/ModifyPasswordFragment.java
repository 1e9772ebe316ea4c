/*
 * Collects the old, new and repeated password, checks them locally, and only when every check
 * passes runs the old and new values through Md5Util.md5 and hands them, with the stored token, to
 * a PasswordPresenterImpl. The presenter answers through the PasswordView methods: onSuccess
 * clears the login state and both tokens and closes the host activity with result code 1004, while
 * showMessage only shows a toast. The presenter is created in onCreateView right after ButterKnife
 * binds the fields, and that binding is released in onDestroyView.
 */
package com.belvenor.box.me.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.Md5Util;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.CleanableEditText;

/**
 * 修改密码
 */
public class ModifyPasswordFragment extends BaseFragment implements PasswordContract.PasswordView {

    @BindView(R.id.edt_me_account_management_modify_password_old_pwd)
    public CleanableEditText mOldPwdCet;
    @BindView(R.id.edt_me_account_management_modify_password_new_pwd)
    public CleanableEditText mPwdCet;
    @BindView(R.id.edt_me_account_management_modify_password_repeat_pwd)
    public CleanableEditText mRepeatPwdCet;
    @BindView(R.id.btn_me_account_management_modify_password_submit)
    public Button mPasswordSubmitBtn;

    private Unbinder unbinder;
    /**
     * Created in onCreateView with this fragment as its view, so its callbacks come back to this
     * instance.
     */
    private PasswordPresenterImpl presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.me_fragment_account_management_modify_password, null);
        // Must run before any bound field is read; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    private void initPresenter() {
        presenter = new PasswordPresenterImpl(this);
    }

    @OnClick(R.id.btn_me_account_management_modify_password_submit)
    public void submit() {
        String oldPassword = getTrimmedText(mOldPwdCet);
        String newPassword = getTrimmedText(mPwdCet);
        String repeatPassword = getTrimmedText(mRepeatPwdCet);

        // Any empty field stops submission before the other checks run, so only this toast
        // appears.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(repeatPassword)) {
            Toast.makeText(getActivity(), AppUtils.getString(R.string.input_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // The new password must be 6 to 20 characters inclusive: length 5 is rejected, 6 and 20
        // pass, 21 is rejected; the old and repeat values get no length check of their own.
        if (newPassword.length() < 6 || newPassword.length() > 20) {
            ToastUtil.showToast(R.string.pwd_length_tips);
            return;
        }
        // Compared as plain text, before hashing.
        if (oldPassword.equals(newPassword)) {
            ToastUtil.showToast(R.string.twice_pwd_can_not_same);
            return;
        }
        if (!newPassword.equals(repeatPassword)) {
            ToastUtil.showToast(R.string.twice_pwd_inconsistent);
            return;
        }

        // The repeat value is not sent; it only served the match check above.
        String token = AccountPrefs.getInstance().getToken();

        // Only the digests leave this method; all comparisons above must stay before this step
        // because they compare plain text.
        oldPassword = Md5Util.md5(oldPassword);
        newPassword = Md5Util.md5(newPassword);

        presenter.changePassword(oldPassword, newPassword, token);
    }

    @Override
    public void onResume() {
        // Set on every resume rather than once, so the title is reapplied each time this fragment
        // returns to the foreground.
        setToolbarTitle(R.string.modify_login_pwd);
        super.onResume();
    }

    @Override
    public void onSuccess(String message) {
        showMessage(message);
        // The change succeeded, so the user is logged out locally, with state reset and both
        // tokens blanked, before the activity closes with result code 1004.
        UserState.reset();
        AccountPrefs.getInstance().setToken("");
        AccountPrefs.getInstance().setRefreshToken("");
        activity.setResult(1004);
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind call throws, as the binding's unbind shows.
        unbinder.unbind();
    }
}
