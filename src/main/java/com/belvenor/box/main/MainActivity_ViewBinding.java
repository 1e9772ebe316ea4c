/*
 * Connects MainActivity's six bottom-tab views to its fields and click handlers. Each icon and its
 * label are looked up in the given root view, cast to the field's type and stored on the activity,
 * and both views of a tab call the same switch method. unbind reverses this once: it clears the
 * activity's fields and every listener and drops the kept view references.
 */
package com.belvenor.box.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind finds null and throws.
   */
  private MainActivity target;

  /**
   * The bound views are kept here as well, so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivMainInfoNewView;

  private View tvMainInfoNewView;

  private View ivMainGlView;

  private View tvMainGlView;

  private View ivMainMeView;

  private View tvMainMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, and
    // castView fails if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_main_new_info, "field 'ivMainInfoNew' and method 'switchToInfo'");
    target.ivMainInfoNew = Utils.castView(view, R.id.iv_main_new_info, "field 'ivMainInfoNew'", ImageView.class);
    ivMainInfoNewView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a rapid double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_new_info, "field 'tvMainInfoNew' and method 'switchToInfo'");
    target.tvMainInfoNew = Utils.castView(view, R.id.tv_main_new_info, "field 'tvMainInfoNew'", TextView.class);
    tvMainInfoNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_gl, "field 'ivMainGl' and method 'switchToGl'");
    target.ivMainGl = Utils.castView(view, R.id.iv_main_gl, "field 'ivMainGl'", ImageView.class);
    ivMainGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToGl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_gl, "field 'tvMainGl' and method 'switchToGl'");
    target.tvMainGl = Utils.castView(view, R.id.tv_main_gl, "field 'tvMainGl'", TextView.class);
    tvMainGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToGl();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_me, "field 'ivMainMe' and method 'switchToMe'");
    target.ivMainMe = Utils.castView(view, R.id.iv_main_me, "field 'ivMainMe'", ImageView.class);
    ivMainMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_me, "field 'tvMainMe' and method 'switchToMe'");
    target.tvMainMe = Utils.castView(view, R.id.tv_main_me, "field 'tvMainMe'", TextView.class);
    tvMainMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToMe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are then removed through the views
    // kept in this object.
    target.ivMainInfoNew = null;
    target.tvMainInfoNew = null;
    target.ivMainGl = null;
    target.tvMainGl = null;
    target.ivMainMe = null;
    target.tvMainMe = null;

    ivMainInfoNewView.setOnClickListener(null);
    ivMainInfoNewView = null;
    tvMainInfoNewView.setOnClickListener(null);
    tvMainInfoNewView = null;
    ivMainGlView.setOnClickListener(null);
    ivMainGlView = null;
    tvMainGlView.setOnClickListener(null);
    tvMainGlView = null;
    ivMainMeView.setOnClickListener(null);
    ivMainMeView = null;
    tvMainMeView.setOnClickListener(null);
    tvMainMeView = null;
  }
}
