/*
 * Shows a screen with three choices: cancel finishes the activity, while login and register each
 * call MeActivity.startForResult with the LOGIN or REGISTER constant. The layout is inflated and
 * its click handlers are bound in onCreateView, and onDestroyView releases that binding, so
 * onCreateView must run first.
 */
package com.belvenor.box.me.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.me.MeActivity;

/**
 * 描述：选择登录或注册
 */
public class SelectLoginFragment extends BaseFragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_select_login, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_me_select_login_cancel_login)
    public void cancel() {
        activity.finish();
    }

    @OnClick(R.id.btn_me_select_login_login)
    public void login() {
        MeActivity.startForResult(activity, MeActivity.LOGIN);
    }

    @OnClick(R.id.btn_me_select_login_register)
    public void register() {
        MeActivity.startForResult(activity, MeActivity.REGISTER);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder set in onCreateView detaches the click listeners. Calling unbind a second
        // time throws.
        unbinder.unbind();
    }
}
