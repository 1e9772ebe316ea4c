/*
 * Binds HotRecommendFragment's toolbar title, recycler view and back-button click from a given
 * root view, and clears them again on unbind. Clicks go through a debouncing listener to the
 * fragment's onViewClicked.
 */
package com.belvenor.box.info.hotrecommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class HotRecommendFragment_ViewBinding implements Unbinder {
  private HotRecommendFragment target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  private View toolbarLeftView;

  @UiThread
  public HotRecommendFragment_ViewBinding(final HotRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has a different
    // view type.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rvInfoHotRecommendAll = Utils.findRequiredViewAsType(source, R.id.rv_info_hot_recommend_all, "field 'rvInfoHotRecommendAll'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.rvInfoHotRecommendAll = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
