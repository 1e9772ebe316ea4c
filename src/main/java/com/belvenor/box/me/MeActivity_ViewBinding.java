/*
 * ButterKnife binding for MeActivity. The constructor finds the two toolbar views and the back
 * arrow in the given root view, assigns the views to the activity's fields, and connects the arrow
 * to back() through a debounced listener. unbind nulls those fields and removes the listener, and
 * it may run only once: a second call throws IllegalStateException.
 */
package com.belvenor.box.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  private View toolbarLeftView;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBarTv = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mToolBarTv'", TextView.class);
    target.mToolBarRl = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolBarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'back'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTv = null;
    target.mToolBarRl = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
