/*
 * Connects GiftZoneFragment's view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it into
 * the fragment, and for the three "check more" texts and the toolbar back button it installs a
 * listener that forwards to onViewClicked. It keeps its own references to those clickable views so
 * that unbind can detach their listeners later. The fragment keeps this object as the Unbinder
 * returned by ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.belvenor.box.common.gift.gamezonegift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GiftZoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound marker.
   */
  private GiftZoneFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View viewExclusiveCheckMore;

  private View viewPrivilegeCheckMore;

  private View viewExquisiteCheckMore;

  private View viewToolbarLeft;

  @UiThread
  public GiftZoneFragment_ViewBinding(final GiftZoneFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rvExclusiveResult = Utils.findRequiredViewAsType(source, R.id.rv_zone_gift_exclusive_result, "field 'rvExclusiveResult'", RecyclerView.class);
    // One lookup serves both the field and the click listener, hence a plain lookup followed by a
    // separate cast.
    view = Utils.findRequiredView(source, R.id.tv_zone_gift_exclusive_check_more, "field 'tvExclusiveCheckMore' and method 'onViewClicked'");
    target.tvExclusiveCheckMore = Utils.castView(view, R.id.tv_zone_gift_exclusive_check_more, "field 'tvExclusiveCheckMore'", TextView.class);
    viewExclusiveCheckMore = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so one tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPrivilegeResult = Utils.findRequiredViewAsType(source, R.id.rv_zone_gift_privilege_result, "field 'rvPrivilegeResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_gift_privilege_check_more, "field 'tvPrivilegeCheckMore' and method 'onViewClicked'");
    target.tvPrivilegeCheckMore = Utils.castView(view, R.id.tv_zone_gift_privilege_check_more, "field 'tvPrivilegeCheckMore'", TextView.class);
    viewPrivilegeCheckMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvExquisiteResult = Utils.findRequiredViewAsType(source, R.id.rv_zone_gift_exquisite_result, "field 'rvExquisiteResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_gift_exquisite_check_more, "field 'tvExquisiteCheckMore' and method 'onViewClicked'");
    target.tvExquisiteCheckMore = Utils.castView(view, R.id.tv_zone_gift_exquisite_check_more, "field 'tvExquisiteCheckMore'", TextView.class);
    viewExquisiteCheckMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llGiftZoneExclusiveResult = Utils.findRequiredViewAsType(source, R.id.ll_zone_gift_exclusive_result, "field 'llGiftZoneExclusiveResult'", LinearLayout.class);
    target.llGiftZonePrivilegeResult = Utils.findRequiredViewAsType(source, R.id.ll_zone_gift_privilege_result, "field 'llGiftZonePrivilegeResult'", LinearLayout.class);
    target.llGiftZoneExquisiteResult = Utils.findRequiredViewAsType(source, R.id.ll_zone_gift_exquisite_result, "field 'llGiftZoneExquisiteResult'", LinearLayout.class);
    target.tvZoneGiftDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_zone_gift_details_tips, "field 'tvZoneGiftDetailsTips'", TextView.class);
    // The back button is only a click target; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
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
    GiftZoneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.tvToolbar = null;
    target.rvExclusiveResult = null;
    target.tvExclusiveCheckMore = null;
    target.rvPrivilegeResult = null;
    target.tvPrivilegeCheckMore = null;
    target.rvExquisiteResult = null;
    target.tvExquisiteCheckMore = null;
    target.nestedScrollView = null;
    target.llGiftZoneExclusiveResult = null;
    target.llGiftZonePrivilegeResult = null;
    target.llGiftZoneExquisiteResult = null;
    target.tvZoneGiftDetailsTips = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    viewExclusiveCheckMore.setOnClickListener(null);
    viewExclusiveCheckMore = null;
    viewPrivilegeCheckMore.setOnClickListener(null);
    viewPrivilegeCheckMore = null;
    viewExquisiteCheckMore.setOnClickListener(null);
    viewExquisiteCheckMore = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
  }
}
