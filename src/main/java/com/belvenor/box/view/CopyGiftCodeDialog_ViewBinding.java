/*
 * Connects CopyGiftCodeDialog's view field, label string and confirm handler to the views under a
 * source view, and undoes that on unbind. The one-argument constructor uses the dialog window's
 * decor view as the source. The two-argument form looks up the gift code text view and confirm
 * button, sends debounced clicks to confirm(), and loads the label from resources.
 */
package com.belvenor.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class CopyGiftCodeDialog_ViewBinding implements Unbinder {

  private CopyGiftCodeDialog target;

  private View confirmButton;

  @UiThread
  public CopyGiftCodeDialog_ViewBinding(CopyGiftCodeDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public CopyGiftCodeDialog_ViewBinding(final CopyGiftCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field name is used in that message.
    target.mGiftCodeTv = Utils.findRequiredViewAsType(source, R.id.gl_gift_code_tv, "field 'mGiftCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_confirm_btn, "method 'confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mGiftCodeLable = source.getContext().getResources().getString(R.string.gl_gift_code_lable);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyGiftCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.mGiftCodeTv = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }

}
