/*
 * Connects ExchangeGiftPackDialog's two text view fields and its confirm and close handlers to the
 * views under a source view, and releases them on unbind. The one-argument constructor uses the
 * dialog window's decor view as the source. Clicks go through ExchangeConfirmClickListener and
 * ExchangeCloseClickListener, and each is built with both this binding and the dialog. Both
 * buttons are kept in fields so unbind can detach their listeners.
 */
package com.belvenor.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ExchangeGiftPackDialog_ViewBinding implements Unbinder {

  private ExchangeGiftPackDialog target;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public ExchangeGiftPackDialog_ViewBinding(ExchangeGiftPackDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGiftPackDialog_ViewBinding(final ExchangeGiftPackDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so a layout without these views fails here
    // at bind time.
    target.mConsumeECoinTv = Utils.findRequiredViewAsType(source, R.id.gl_consume_e_coin_tv, "field 'mConsumeECoinTv'", TextView.class);
    target.mRemainingECoinTv = Utils.findRequiredViewAsType(source, R.id.gl_remaining_e_coin_tv, "field 'mRemainingECoinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_confirm_btn, "method 'confirm'");
    confirmButton = view;
    // The same local variable is reused for the close button, which is why the confirm button is
    // first saved in its own field.
    view.setOnClickListener(new ExchangeConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gl_close_dialog_iv, "method 'close'");
    closeButton = view;
    view.setOnClickListener(new ExchangeCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGiftPackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.mConsumeECoinTv = null;
    target.mRemainingECoinTv = null;

    // Detaching both listeners drops their references to this binding and to the dialog.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }

}
