/*
 * Binds SplashActivity's background layout and skip button to its llBg and btSkip fields. Clicks
 * on both go to onViewClicked, which receives the clicked view and can use it to tell the two
 * apart. unbind clears the fields and the listeners and throws if it is called a second time.
 */
package com.belvenor.box.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View llBgView;

  private View btSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class fails here at bind time, with the description naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.ll_bg, "field 'llBg' and method 'onViewClicked'");
    target.llBg = Utils.castView(view, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    llBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onViewClicked'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.btSkip = null;

    // Listeners are removed through the kept views, because the activity's fields were already
    // nulled above.
    llBgView.setOnClickListener(null);
    llBgView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
