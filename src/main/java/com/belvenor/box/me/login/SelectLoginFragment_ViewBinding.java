/*
 * Connects SelectLoginFragment's three click targets to its cancel, login and register methods,
 * and disconnects them on unbind. The constructor finds each view in the inflated layout, keeps it
 * in a field and attaches a DebouncingOnClickListener that forwards the click to the fragment.
 * unbind clears the target, removes each listener and drops the views.
 */
package com.belvenor.box.me.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SelectLoginFragment_ViewBinding implements Unbinder {
  private SelectLoginFragment target;

  private View viewLogin;

  private View viewRegister;

  private View viewCancel;

  @UiThread
  public SelectLoginFragment_ViewBinding(final SelectLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_me_select_login_cancel_login, "method 'cancel'");
    viewCancel = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run cancel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_select_login_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_select_login_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target serves as the bound flag: null means unbind has already run, so a second call fails
    // here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
