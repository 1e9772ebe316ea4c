/*
 * Wires the toolbar's left icon to ShowGameDetailsActivity.back through a debouncing click
 * listener. When no source view is given, the icon is looked up from the window's decor view.
 * unbind removes the listener and drops both references, and a second call throws
 * IllegalStateException.
 */
package com.belvenor.box.gl.specify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ShowGameDetailsActivity_ViewBinding implements Unbinder {
  private ShowGameDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View toolbarLeftView;

  @UiThread
  public ShowGameDetailsActivity_ViewBinding(ShowGameDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowGameDetailsActivity_ViewBinding(final ShowGameDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'back'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
