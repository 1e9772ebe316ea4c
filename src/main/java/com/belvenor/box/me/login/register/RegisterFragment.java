/*
 * Drives a two-step sign-up screen. In the first step the user enters a phone number, asks for a
 * code (a countdown starts once the server confirms sending it) and presses Next to have the code
 * checked. Only a successful check hides the code section and shows the password section. Submit
 * then validates the password, hashes it with MD5 and registers. A successful registration stores
 * the user, returns result 1003 to the hosting activity and closes it. Local input errors use a
 * custom centered toast, and server-side messages use ToastUtil.
 */
package com.belvenor.box.me.login.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.Md5Util;
import com.belvenor.box.util.StatisticsInit;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.CleanableEditText;

public class RegisterFragment extends BaseFragment implements RegisterContract.RegisterView{

    @BindView(R.id.edt_me_register_phone)
    public CleanableEditText cetPhone;

    @BindView(R.id.tv_me_register_get_verification)
    public TextView tvGetVerification;

    @BindView(R.id.edt_me_register_verification)
    public EditText edtVerification;

    @BindView(R.id.btn_me_register_next)
    public Button btnNext;

    @BindView(R.id.ll_me_register_verification)
    public LinearLayout llVerification;

    @BindView(R.id.edt_me_register_pwd)
    public CleanableEditText cetPwd;

    @BindView(R.id.edt_me_register_repeat_pwd)
    public CleanableEditText cetRepeatPwd;

    @BindView(R.id.ll_me_register_pwd)
    public LinearLayout llSubmit;


    private Unbinder unbinder;
    private RegisterContract.RegisterPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the layout's root view are not applied.
        View view = inflater.inflate(R.layout.me_fragment_register, null);
        // Binding must come before the watcher is added, since the watcher uses edtVerification;
        // the Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // The presenter keeps this fragment as its view and calls it back with every result.
        presenter = new RegisterPresenterImpl(this);
        addVerificationWatcher();
        return view;
    }

    //监听输入的验证码有几位
    private void addVerificationWatcher() {
        edtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look changes: exactly 6 characters turns it blue, and 5 or 7
                // turns it gray; the button stays clickable, so next() checks the length again.
                if(s.length() == 6) {
                    btnNext.setBackgroundResource(R.drawable.common_blue_btn_bg);
                }else {
                    btnNext.setBackgroundResource(R.drawable.shape_darkgray_radius);
                }
            }
        });
    }

    @OnClick(R.id.tv_me_register_back)
    public void back() {
        goBack();
    }

    @OnClick(R.id.btn_me_register_next)
    public void next() {
        String phone = getTrimmedText(cetPhone);
        String verification = getTrimmedText(edtVerification);
        // Checks run in order (empty, phone format, code length), and the first failure shows a
        // toast and stops; e.g. a valid phone with code "12345" fails only the length check.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(verification)) {
            showErrorToast(AppUtils.getString(R.string.input_can_not_empty));
            return;
        }
        if(!AppUtils.isPhoneNumber(phone)) {
            showErrorToast(AppUtils.getString(R.string.please_input_right_phone_number));
            return;
        }
        if(verification.length() != 6) {
            showErrorToast(AppUtils.getString(R.string.validation_code_length_right));
            return;
        }
        // The user type "1" is passed to all three presenter calls on this screen.
        presenter.checkVerificationCode(phone, verification, "1");
    }

    @OnClick(R.id.tv_me_register_get_verification)
    public void getVerification() {
        String phone = getTrimmedText(cetPhone);
        if(TextUtils.isEmpty(phone)) {
            showErrorToast(AppUtils.getString(R.string.phone_number_can_not_null));
            return;
        }
        if(!AppUtils.isPhoneNumber(phone)) {
            showErrorToast(AppUtils.getString(R.string.please_input_right_phone_number));
            return;
        }
        // The countdown is not started here; it waits for onSendCodeSuccess, so a refused request
        // leaves the button usable.
        presenter.sendVerificationCode(phone, "1");
    }

    @OnClick(R.id.btn_me_register_submit)
    public void submit() {
        String phone = getTrimmedText(cetPhone);
        String pwd = cetPwd.getText().toString().trim();
        // Phone and code are read again from their fields, which keep their text while the code
        // section is hidden.
        String verification = getTrimmedText(edtVerification);
        String repeatPwd = cetRepeatPwd.getText().toString().trim();
        if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(repeatPwd)) {
            showErrorToast(AppUtils.getString(R.string.input_can_not_empty));
            return;
        }
        // The bounds are inclusive and apply to the trimmed text: "abc12" (5) is rejected, and a 6
        // to 20 character password passes.
        if(pwd.length() < 6 || pwd.length() > 20) {
            showErrorToast(AppUtils.getString(R.string.pwd_length_tips));
            return;
        }
        if(!pwd.equals(repeatPwd)) {
            showErrorToast(AppUtils.getString(R.string.twice_pwd_inconsistent));
            return;
        }
        // Only the MD5 digest is handed to the presenter; the typed text goes no further.
        pwd = Md5Util.md5(pwd);
        presenter.register(phone, verification, pwd, "1");
    }

    /**
     * Used for local validation errors: a long, centered toast built from its own layout, unlike
     * the server messages shown through showToast.
     */
    public void showErrorToast(String str) {
        Toast toast = new Toast(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.me_toast_pwd_error, null);
        TextView textView = layout.findViewById(R.id.tv_toast);
        textView.setText(str);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onSendCodeSuccess() {
        // Starts the inherited countdown on the get-code text once the server has confirmed
        // sending the code.
        startCountDown(false, tvGetVerification);
    }

    @Override
    public void onSendCodeFailed(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onCheckCodeSuccess(String message) {
        // Swapping the sections moves the user from the code step to the password step; the server
        // message is not shown.
        llVerification.setVisibility(View.GONE);
        llSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckCodeFailed(String message) {
        showToast(message);
    }

    @Override
    public void onRegisterSuccess(ResultUserInfo data) {
        // Applies the returned user first; its mobile number then serves as the statistics user id
        // and the saved account name.
        UserState.applyUserInfo(data);
        StatisticsInit.setUserId(data.getMobile());
        StatisticsInit.removeUserId(data.getMobile());
        AccountPrefs.getInstance().setAccount(data.getMobile());
        // The calling activity receives result code 1003 before this screen's activity finishes.
        activity.setResult(1003);
        activity.finish();
    }

    @Override
    public void onRegisterFailed(String message) {
        showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
