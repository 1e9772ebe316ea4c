/*
 * Connects RegisterFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor finds each view by id, casts it to the field's type, and gives four
 * views a debouncing click listener that calls back into the fragment. It keeps those four views
 * so that unbind can detach their listeners. unbind nulls every field it set and every stored
 * view, then drops the target, so it can run only once.
 */
package com.belvenor.box.me.login.register;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared.
   */
  private RegisterFragment target;

  private View viewNext;

  private View viewSubmit;

  private View viewBack;

  private View viewGetVerification;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field given in
    // the description string.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.edt_me_register_phone, "field 'cetPhone'", CleanableEditText.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for any error.
    view = Utils.findRequiredView(source, R.id.tv_me_register_get_verification, "field 'tvGetVerification' and method 'getVerification'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_me_register_get_verification, "field 'tvGetVerification'", TextView.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerification();
      }
    });
    target.edtVerification = Utils.findRequiredViewAsType(source, R.id.edt_me_register_verification, "field 'edtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_me_register_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_me_register_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_me_register_verification, "field 'llVerification'", LinearLayout.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.edt_me_register_pwd, "field 'cetPwd'", CleanableEditText.class);
    target.cetRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_me_register_repeat_pwd, "field 'cetRepeatPwd'", CleanableEditText.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_me_register_pwd, "field 'llSubmit'", LinearLayout.class);
    // Back and submit are click targets only, with no field; the views are stored just so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_me_register_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_register_submit, "method 'submit'");
    viewSubmit = view;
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
    RegisterFragment target = this.target;
    // Reading the target into a local before nulling it lets the field clearing below still reach
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.tvGetVerification = null;
    target.edtVerification = null;
    target.btnNext = null;
    target.llVerification = null;
    target.cetPwd = null;
    target.cetRepeatPwd = null;
    target.llSubmit = null;

    // Each listener holds the fragment, so clearing them stops these views from calling into a
    // fragment whose views are gone.
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
