/*
 * Connects SearchGiftFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and later undoes that. The constructor looks up each view by id with
 * ButterKnife's required-view helpers, which fail at once if a view is missing or has the wrong
 * type. It attaches debouncing click listeners to the three "check more" buttons and the back
 * button, and all four forward to target.onViewClicked. The clickable views are kept in fields so
 * that unbind can remove their listeners. unbind works only once, because it nulls target and
 * throws on a second call.
 */
package com.belvenor.box.common.search.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchGiftFragment_ViewBinding implements Unbinder {
  /**
   * When null, the bindings have already been cleared; unbind checks this.
   */
  private SearchGiftFragment target;

  /**
   * These four views carry click listeners and are kept only so unbind can detach those listeners.
   */
  private View exclusiveCheckMoreView;

  private View privilegeCheckMoreView;

  private View exquisiteCheckMoreView;

  private View backView;

  @UiThread
  public SearchGiftFragment_ViewBinding(final SearchGiftFragment target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvExclusiveResult = Utils.findRequiredViewAsType(source, R.id.rv_search_gift_exclusive_result, "field 'rvExclusiveResult'", RecyclerView.class);
    // The description string names both the field and the method, so a lookup failure reports each
    // use of this view.
    view = Utils.findRequiredView(source, R.id.tv_search_gift_exclusive_check_more, "field 'tvExclusiveCheckMore' and method 'onViewClicked'");
    target.tvExclusiveCheckMore = Utils.castView(view, R.id.tv_search_gift_exclusive_check_more, "field 'tvExclusiveCheckMore'", TextView.class);
    exclusiveCheckMoreView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to
    // onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPrivilegeResult = Utils.findRequiredViewAsType(source, R.id.rv_search_gift_privilege_result, "field 'rvPrivilegeResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_gift_privilege_check_more, "field 'tvPrivilegeCheckMore' and method 'onViewClicked'");
    target.tvPrivilegeCheckMore = Utils.castView(view, R.id.tv_search_gift_privilege_check_more, "field 'tvPrivilegeCheckMore'", TextView.class);
    privilegeCheckMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvExquisiteResult = Utils.findRequiredViewAsType(source, R.id.rv_search_gift_exquisite_result, "field 'rvExquisiteResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_gift_exquisite_check_more, "field 'tvExquisiteCheckMore' and method 'onViewClicked'");
    target.tvExquisiteCheckMore = Utils.castView(view, R.id.tv_search_gift_exquisite_check_more, "field 'tvExquisiteCheckMore'", TextView.class);
    exquisiteCheckMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvSearchDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_search_details_tips, "field 'tvSearchDetailsTips'", TextView.class);
    target.llSearchGiftExclusiveResult = Utils.findRequiredViewAsType(source, R.id.ll_search_gift_exclusive_result, "field 'llSearchGiftExclusiveResult'", LinearLayout.class);
    target.llSearchGiftPrivilegeResult = Utils.findRequiredViewAsType(source, R.id.ll_search_gift_privilege_result, "field 'llSearchGiftPrivilegeResult'", LinearLayout.class);
    target.llSearchGiftExquisiteResult = Utils.findRequiredViewAsType(source, R.id.ll_search_gift_exquisite_result, "field 'llSearchGiftExquisiteResult'", LinearLayout.class);
    // The back button has a click binding but no field, so it is only looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    backView = view;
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
    SearchGiftFragment target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment no longer holds views from the destroyed
    // layout.
    target.edtSearch = null;
    target.rvExclusiveResult = null;
    target.tvExclusiveCheckMore = null;
    target.rvPrivilegeResult = null;
    target.tvPrivilegeCheckMore = null;
    target.rvExquisiteResult = null;
    target.tvExquisiteCheckMore = null;
    target.nestedScrollView = null;
    target.tvSearchDetailsTips = null;
    target.llSearchGiftExclusiveResult = null;
    target.llSearchGiftPrivilegeResult = null;
    target.llSearchGiftExquisiteResult = null;

    // Clearing each listener removes the reference from the view back to the fragment before the
    // stored view reference is dropped.
    exclusiveCheckMoreView.setOnClickListener(null);
    exclusiveCheckMoreView = null;
    privilegeCheckMoreView.setOnClickListener(null);
    privilegeCheckMoreView = null;
    exquisiteCheckMoreView.setOnClickListener(null);
    exquisiteCheckMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
