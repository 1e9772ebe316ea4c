/*
 * Connects GameZoneWelfareFragment to its inflated layout. The constructor looks up each view by
 * id, checks its type and assigns it to the fragment's field. It then hooks the three "more" links
 * to onViewClicked through debouncing click listeners. The target and the three clickable views
 * are kept so unbind can null every field and detach each listener. A second unbind throws,
 * because target is already cleared.
 */
package com.belvenor.box.info.gamezone.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.belvenor.box.R;

public class GameZoneWelfareFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private GameZoneWelfareFragment target;

  private View giftMoreView;

  private View infoMoreView;

  private View raidersMoreView;

  @UiThread
  public GameZoneWelfareFragment_ViewBinding(final GameZoneWelfareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type. Nothing is partly bound past that point.
    target.rvInfoGameZoneGift = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_gift, "field 'rvInfoGameZoneGift'", RecyclerView.class);
    target.llInfoGameZoneGift = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_gift, "field 'llInfoGameZoneGift'", LinearLayout.class);
    target.rvInfoGameZoneInfo = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_info, "field 'rvInfoGameZoneInfo'", RecyclerView.class);
    target.llInfoGameZoneInfo = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_info, "field 'llInfoGameZoneInfo'", LinearLayout.class);
    target.rvInfoGameZoneRaiders = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_raiders, "field 'rvInfoGameZoneRaiders'", RecyclerView.class);
    target.llInfoGameZoneRaiders = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_raiders, "field 'llInfoGameZoneRaiders'", LinearLayout.class);
    target.rvInfoGameZoneIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_introduction, "field 'rvInfoGameZoneIntroduction'", RecyclerView.class);
    target.llInfoGameZoneIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_introduction, "field 'llInfoGameZoneIntroduction'", LinearLayout.class);
    target.tvInfoGameZoneIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_introduction, "field 'tvInfoGameZoneIntroduction'", ExpandableTextView.class);
    target.rvInfoGameZoneOpenTime = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_open_time, "field 'rvInfoGameZoneOpenTime'", RecyclerView.class);
    target.llInfoGameZoneOpenTime = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_open_time, "field 'llInfoGameZoneOpenTime'", LinearLayout.class);
    target.rvInfoGameZoneMoreGame = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_more_game, "field 'rvInfoGameZoneMoreGame'", RecyclerView.class);
    target.llInfoGameZoneMoreGame = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_more_game, "field 'llInfoGameZoneMoreGame'", LinearLayout.class);
    // Click targets are looked up without a type check, since they only need a click listener.
    // Each one is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_info_game_zone_gift_more, "method 'onViewClicked'");
    giftMoreView = view;
    // DebouncingOnClickListener blocks further clicks on bound views until a re-enable runnable
    // posted to the main thread has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The news link uses the same listener pattern. onViewClicked tells the links apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_info_game_zone_info_more, "method 'onViewClicked'");
    infoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The raiders link is wired the same way.
    view = Utils.findRequiredView(source, R.id.tv_info_game_zone_raiders_more, "method 'onViewClicked'");
    raidersMoreView = view;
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
    // The target is copied to a local variable and the field is cleared before any other work. A
    // repeated call then fails right away instead of touching views again.
    GameZoneWelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected after the fragment's view is destroyed. Any
    // later access through the fragment fields will fail with a NullPointerException.
    target.rvInfoGameZoneGift = null;
    target.llInfoGameZoneGift = null;
    target.rvInfoGameZoneInfo = null;
    target.llInfoGameZoneInfo = null;
    target.rvInfoGameZoneRaiders = null;
    target.llInfoGameZoneRaiders = null;
    target.rvInfoGameZoneIntroduction = null;
    target.llInfoGameZoneIntroduction = null;
    target.tvInfoGameZoneIntroduction = null;
    target.rvInfoGameZoneOpenTime = null;
    target.llInfoGameZoneOpenTime = null;
    target.rvInfoGameZoneMoreGame = null;
    target.llInfoGameZoneMoreGame = null;

    // Removing the listeners drops each anonymous listener's reference to target, so views that
    // outlive the binding no longer hold the fragment.
    giftMoreView.setOnClickListener(null);
    giftMoreView = null;
    infoMoreView.setOnClickListener(null);
    infoMoreView = null;
    raidersMoreView.setOnClickListener(null);
    raidersMoreView = null;
  }
}
