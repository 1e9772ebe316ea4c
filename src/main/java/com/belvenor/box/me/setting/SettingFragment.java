/*
 * Shows the settings screen: a cache-size label, the user's masked phone, nickname and avatar or a
 * login prompt, and rows that open other MeActivity screens. The user fields are filled once in
 * onCreateView from UserState, right after binding. The password and info rows require
 * UserState.loggedIn and otherwise only toast. The exit row logs out by resetting UserState,
 * blanking both tokens and finishing the activity. Clearing the cache wipes the app cache and the
 * Unicorn cache, then rereads the size for the label.
 */
package com.belvenor.box.me.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.config.UserState;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;
import com.qiyukf.unicorn.api.Unicorn;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment extends BaseFragment {

    //右侧是一个TextView的rl
    @BindView(R.id.rl_me_setting_clear_cache)
    public RelativeLayout mClearCacheRl;
    @BindView(R.id.rl_me_setting_about)
    public RelativeLayout mAbout;
    @BindView(R.id.iv_me_account_management_photo)
    public CircleImageView mAccountPhotoIv;
    @BindView(R.id.tv_me_account_management_name)
    public TextView mAccountNameTv;
    @BindView(R.id.tv_me_account_management_phone)
    public TextView mAccountPhoneTv;
    @BindView(R.id.rl_me_account_management_modify_password)
    public RelativeLayout mAccountModifyPasswordRl;
    @BindView(R.id.rl_me_account_management_pay_password)
    public RelativeLayout mAccountPayPasswordRl;
    @BindView(R.id.rl_me_account_management_info)
    public RelativeLayout mAccountInfoRl;
    @BindView(R.id.rl_me_account_management_modify_phone)
    public RelativeLayout mAccountModifyPhonedRl;
    @BindView(R.id.rl_me_account_management_esc)
    public RelativeLayout mAccountEscRl;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_setting, null);
        // Binding must come before updateUserInfo, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        updateUserInfo(view);
        return view;
    }

    private void updateUserInfo(View view) {
        try {
            // The size label is taken as the second child of the clear-cache row; if that child is
            // missing or not a TextView, the exception is printed and the label keeps its layout
            // text.
            TextView tv = (TextView) mClearCacheRl.getChildAt(1);
            tv.setText(AppUtils.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read only here, during onCreateView, so a later login change shows only after the view
        // is recreated.
        if (UserState.loggedIn) {
            mAccountPhoneTv.setText(AppUtils.getMaskedPhone());
            mAccountNameTv.setText(UserState.nickname);
            // Placeholder default_photo is shown until the avatar from UserState.iconUrl loads.
            ImageUtil.loadImageWithPlaceholder(activity, UserState.iconUrl, R.drawable.default_photo, mAccountPhotoIv);
        } else {
            mAccountPhoneTv.setText("");
            mAccountNameTv.setText(AppUtils.getString(R.string.please_login));
            ImageUtil.loadResImageFromActivity(activity, R.drawable.unlogin, mAccountPhotoIv);
        }
    }

    @OnClick(R.id.rl_me_account_management_modify_password)
    public void modifyPwd() {
        if (!UserState.loggedIn) {
            Toast.makeText(getActivity(), AppUtils.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            return;
        }
        // Same login gate as info(); the target screen is chosen by the MeActivity constant.
        MeActivity.startForResult(activity, MeActivity.MODIFY_PASSWORD);
    }

    @OnClick(R.id.rl_me_account_management_info)
    public void info() {
        if (!UserState.loggedIn) {
            Toast.makeText(getActivity(), AppUtils.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            return;
        }
        MeActivity.startForResult(activity, MeActivity.MODIFY_INFO);
    }

    @OnClick(R.id.rl_me_account_management_esc)
    public void esc() {
        if (!UserState.loggedIn) {
            Toast.makeText(getActivity(), AppUtils.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            return;
        }
        // Same teardown as a successful password change, but the activity finishes without setting
        // a result.
        UserState.reset();
        AccountPrefs.getInstance().setToken("");
        AccountPrefs.getInstance().setRefreshToken("");
        activity.finish();
    }

    @OnClick(R.id.rl_me_setting_clear_cache)
    public void clear() {
        // Clear first, then reread the size, so the label shows what remains.
        AppUtils.clearCache(AppUtils.getContext());
        try {
            TextView tv = (TextView) mClearCacheRl.getChildAt(1);
            tv.setText(AppUtils.getCacheSize(AppUtils.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Unicorn.clearCache();
    }

    @OnClick(R.id.rl_me_setting_about)
    public void about() {
        // No login check, so the about screen opens for anyone.
        MeActivity.startForResult(activity, MeActivity.ABOUT);
    }

    @Override
    public void onResume() {
        setToolbarTitle(R.string.setting);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind call throws, so this must run once per bind.
        unbinder.unbind();
    }
}
