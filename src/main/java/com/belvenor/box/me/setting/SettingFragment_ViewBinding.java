/*
 * Connects SettingFragment's annotated fields to views in its inflated layout and routes taps on
 * five rows to clear, about, modifyPwd, info and esc. For each clickable row the view is found
 * once, cast into its field, kept in a private field, and given a debouncing click listener;
 * display-only views are found and cast in one step. Every lookup is required, so a missing id or
 * mismatched type fails at bind time. unbind() nulls all ten fields, removes the five listeners,
 * and may run only once.
 */
package com.belvenor.box.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * Kept only so unbind can detach their click listeners; each is the same object as the
     * matching RelativeLayout field.
     */
    private View clearCacheView;
    private View aboutView;
    private View modifyPasswordView;
    private View infoView;
    private View escView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first because one object feeds both the field cast and the
        // listener; the message names both uses if the lookup fails.
        view = Utils.findRequiredView(source, R.id.rl_me_setting_clear_cache, "field 'mClearCacheRl' and method 'clear'");
        target.mClearCacheRl = Utils.castView(view, R.id.rl_me_setting_clear_cache, "field 'mClearCacheRl'", RelativeLayout.class);
        clearCacheView = view;
        // The debouncing listener filters rapid repeat taps before clear() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_setting_about, "field 'mAbout' and method 'about'");
        target.mAbout = Utils.castView(view, R.id.rl_me_setting_about, "field 'mAbout'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
        // Display-only views have no click handler, so find and cast happen in one call.
        target.mAccountPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_me_account_management_photo, "field 'mAccountPhotoIv'", CircleImageView.class);
        target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.tv_me_account_management_name, "field 'mAccountNameTv'", TextView.class);
        target.mAccountPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_me_account_management_phone, "field 'mAccountPhoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_account_management_modify_password, "field 'mAccountModifyPasswordRl' and method 'modifyPwd'");
        target.mAccountModifyPasswordRl = Utils.castView(view, R.id.rl_me_account_management_modify_password, "field 'mAccountModifyPasswordRl'", RelativeLayout.class);
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPwd();
            }
        });
        // The pay-password and modify-phone rows are bound as fields but get no listener here.
        target.mAccountPayPasswordRl = Utils.findRequiredViewAsType(source, R.id.rl_me_account_management_pay_password, "field 'mAccountPayPasswordRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_me_account_management_info, "field 'mAccountInfoRl' and method 'info'");
        target.mAccountInfoRl = Utils.castView(view, R.id.rl_me_account_management_info, "field 'mAccountInfoRl'", RelativeLayout.class);
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.info();
            }
        });
        target.mAccountModifyPhonedRl = Utils.findRequiredViewAsType(source, R.id.rl_me_account_management_modify_phone, "field 'mAccountModifyPhonedRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_me_account_management_esc, "field 'mAccountEscRl' and method 'esc'");
        target.mAccountEscRl = Utils.castView(view, R.id.rl_me_account_management_esc, "field 'mAccountEscRl'", RelativeLayout.class);
        escView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.esc();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer reaches the old view hierarchy through
        // them after its view is destroyed.
        target.mClearCacheRl = null;
        target.mAbout = null;
        target.mAccountPhotoIv = null;
        target.mAccountNameTv = null;
        target.mAccountPhoneTv = null;
        target.mAccountModifyPasswordRl = null;
        target.mAccountPayPasswordRl = null;
        target.mAccountInfoRl = null;
        target.mAccountModifyPhonedRl = null;
        target.mAccountEscRl = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        escView.setOnClickListener(null);
        escView = null;
    }
}
