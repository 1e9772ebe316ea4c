/*
 * Wires the two help rows to HelpFragment.onViewClicked with debouncing click listeners, and
 * clears those listeners on unbind.
 */
package com.belvenor.box.me.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * The row views are kept only so unbind can remove their listeners, which hold a reference to
   * the fragment.
   */
  private View customerView;

  private View feedbackView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, so both rows must exist in
    // me_fragment_help.
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    customerView.setOnClickListener(null);
    customerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
