/*
 * Connects ModifyPasswordFragment's annotated fields to views in the inflated layout and routes
 * taps on the submit button to submit(). Each lookup is required, so a missing id or a view of the
 * wrong type fails at bind time instead of leaving a null field. unbind() reverses this once: it
 * nulls the fields and detaches the listener, and a second call throws.
 */
package com.belvenor.box.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.belvenor.box.view.CleanableEditText;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
    private ModifyPasswordFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View submitView;

    @UiThread
    public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.mOldPwdCet = Utils.findRequiredViewAsType(source, R.id.edt_me_account_management_modify_password_old_pwd, "field 'mOldPwdCet'", CleanableEditText.class);
        target.mPwdCet = Utils.findRequiredViewAsType(source, R.id.edt_me_account_management_modify_password_new_pwd, "field 'mPwdCet'", CleanableEditText.class);
        target.mRepeatPwdCet = Utils.findRequiredViewAsType(source, R.id.edt_me_account_management_modify_password_repeat_pwd, "field 'mRepeatPwdCet'", CleanableEditText.class);
        // Looked up as a plain View because the same object feeds both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_me_account_management_modify_password_submit, "field 'mPasswordSubmitBtn' and method 'submit'");
        target.mPasswordSubmitBtn = Utils.castView(view, R.id.btn_me_account_management_modify_password_submit, "field 'mPasswordSubmitBtn'", Button.class);
        submitView = view;
        // A debouncing listener filters rapid repeat taps before submit() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordFragment target = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPwdCet = null;
        target.mPwdCet = null;
        target.mRepeatPwdCet = null;
        target.mPasswordSubmitBtn = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
