/*
 * Connects LoginFragment's bound fields and click handlers to the views of the inflated layout,
 * and later disconnects them. The constructor fills eight fields on the fragment and attaches
 * seven DebouncingOnClickListeners, each forwarding to one fragment method. Two views, the
 * password login button and the get-code label, are both a field and a click target. unbind nulls
 * the fragment's fields, removes each listener and drops the views, and throws if it is called a
 * second time.
 */
package com.belvenor.box.me.login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.belvenor.box.view.CleanableEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each view field keeps a clicked view only so that unbind can remove its listener. None of them
   * is exposed to the fragment.
   */
  private View viewPwdLogin;

  private View viewGetVerification;

  private View viewBack;

  private View viewCancelLogin;

  private View viewPhoneLogin;

  private View viewOpenPhone;

  private View viewOpenPwd;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.cetAccount = Utils.findRequiredViewAsType(source, R.id.edt_me_login_account, "field 'cetAccount'", CleanableEditText.class);
    target.cetPassword = Utils.findRequiredViewAsType(source, R.id.edt_me_login_pwd_pwd, "field 'cetPassword'", CleanableEditText.class);
    // One lookup serves both the btnLogin field and the pwdSubmit listener. castView checks that
    // the view is a Button before the field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_me_login_pwd_login, "field 'btnLogin' and method 'pwdSubmit'");
    target.btnLogin = Utils.castView(view, R.id.btn_me_login_pwd_login, "field 'btnLogin'", Button.class);
    viewPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdSubmit();
      }
    });
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_me_login_phone, "field 'cetPhone'", CleanableEditText.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_me_login_verification_code, "field 'edtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_me_login_get_verification, "field 'tvGetVerificationCode' and method 'getVerificationCode'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_me_login_get_verification, "field 'tvGetVerificationCode'", TextView.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_me_login_pwd, "field 'llPasswordLogin'", LinearLayout.class);
    target.llVerificationLogin = Utils.findRequiredViewAsType(source, R.id.ll_me_login_phone, "field 'llVerificationLogin'", LinearLayout.class);
    // Back and cancel both call onViewClicked with the clicked view p0, and that method switches
    // on its id to choose the action.
    view = Utils.findRequiredView(source, R.id.tv_me_login_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_login_cancel_login, "method 'onViewClicked'");
    viewCancelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_login_phone_login, "method 'phoneSubmit'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_login_pwd_verification, "method 'openPhoneLayout'");
    viewOpenPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_login_phone_pwd_login, "method 'openPwdLayout'");
    viewOpenPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPwdLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the fragment's fields can still be
    // reset below.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means it holds no reference to the destroyed view tree.
    target.cetAccount = null;
    target.cetPassword = null;
    target.btnLogin = null;
    target.cetPhone = null;
    target.edtVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.llPasswordLogin = null;
    target.llVerificationLogin = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, then the stored
    // views are released.
    viewPwdLogin.setOnClickListener(null);
    viewPwdLogin = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancelLogin.setOnClickListener(null);
    viewCancelLogin = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewOpenPhone.setOnClickListener(null);
    viewOpenPhone = null;
    viewOpenPwd.setOnClickListener(null);
    viewOpenPwd = null;
  }
}
