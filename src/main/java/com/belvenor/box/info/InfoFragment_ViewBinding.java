/*
 * Connects an InfoFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners to four containers that all
 * forward to the fragment's onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.belvenor.box.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.youth.banner.Banner;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InfoFragment target;

  /**
   * The four clickable containers are kept so unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View viewInfoGift;

  private View viewInfoSign;

  private View viewInfoSearch;

  private View viewInfoTask;

  /**
   * Must run on the main thread. Each lookup throws if the id is missing from source or the view
   * has another type, and the quoted description names the missing field or method in that error.
   */
  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    target.bannerInfo = Utils.findRequiredViewAsType(source, R.id.banner_info, "field 'bannerInfo'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_info, "field 'appBarLayout'", AppBarLayout.class);
    target.rvInfoGameZone = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone, "field 'rvInfoGameZone'", RecyclerView.class);
    target.llInfoGameZone = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone, "field 'llInfoGameZone'", LinearLayout.class);
    target.rvInfoJqZone = Utils.findRequiredViewAsType(source, R.id.rv_info_jq_zone, "field 'rvInfoJqZone'", RecyclerView.class);
    target.llInfoJqZone = Utils.findRequiredViewAsType(source, R.id.ll_info_jq_zone, "field 'llInfoJqZone'", LinearLayout.class);
    target.srlInfoNew = Utils.findRequiredViewAsType(source, R.id.srl_info, "field 'srlInfoNew'", SwipeRefreshLayout.class);
    target.ivInfoNewSignUnread = Utils.findRequiredViewAsType(source, R.id.iv_info_sign_unread, "field 'ivInfoNewSignUnread'", ImageView.class);
    target.ivInfoNewTaskUnread = Utils.findRequiredViewAsType(source, R.id.iv_info_task_unread, "field 'ivInfoNewTaskUnread'", ImageView.class);
    target.rlInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_title, "field 'rlInfoTitle'", RelativeLayout.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.vInfoTitleLine = Utils.findRequiredView(source, R.id.v_info_title_line, "field 'vInfoTitleLine'");
    view = Utils.findRequiredView(source, R.id.ll_info_gift, "method 'onViewClicked'");
    viewInfoGift = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked once. All four containers share that handler, which
    // receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_sign, "method 'onViewClicked'");
    viewInfoSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_search, "method 'onViewClicked'");
    viewInfoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_task, "method 'onViewClicked'");
    viewInfoTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second call fails here instead of reaching the already-cleared container references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the fragment first.
    this.target = null;

    target.bannerInfo = null;
    target.appBarLayout = null;
    target.rvInfoGameZone = null;
    target.llInfoGameZone = null;
    target.rvInfoJqZone = null;
    target.llInfoJqZone = null;
    target.srlInfoNew = null;
    target.ivInfoNewSignUnread = null;
    target.ivInfoNewTaskUnread = null;
    target.rlInfoTitle = null;
    target.tvInfoTitle = null;
    target.vInfoTitleLine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    viewInfoGift.setOnClickListener(null);
    viewInfoGift = null;
    viewInfoSign.setOnClickListener(null);
    viewInfoSign = null;
    viewInfoSearch.setOnClickListener(null);
    viewInfoSearch = null;
    viewInfoTask.setOnClickListener(null);
    viewInfoTask = null;
  }
}
