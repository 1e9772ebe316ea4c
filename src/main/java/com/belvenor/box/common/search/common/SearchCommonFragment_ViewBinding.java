/*
 * Connects SearchCommonFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it.
 * It also attaches debouncing click listeners that all forward to onViewClicked. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.belvenor.box.common.search.common;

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

public class SearchCommonFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SearchCommonFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewGameCheckMore;

  private View viewGiftCheckMore;

  private View viewInfoCheckMore;

  private View viewToolbarBack;

  @UiThread
  public SearchCommonFragment_ViewBinding(final SearchCommonFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the layout lacks the id or the view has a
    // different type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvSearchGame = Utils.findRequiredViewAsType(source, R.id.rv_search_game, "field 'rvSearchGame'", RecyclerView.class);
    // Finding the view and casting it are done in two steps because the same view is also needed
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tv_search_game_check_more, "field 'tvSearchGameCheckMore' and method 'onViewClicked'");
    target.tvSearchGameCheckMore = Utils.castView(view, R.id.tv_search_game_check_more, "field 'tvSearchGameCheckMore'", TextView.class);
    viewGameCheckMore = view;
    // The debouncing listener drops taps that follow each other too closely, so onViewClicked is
    // not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchGame = Utils.findRequiredViewAsType(source, R.id.ll_search_game, "field 'llSearchGame'", LinearLayout.class);
    target.rvSearchGift = Utils.findRequiredViewAsType(source, R.id.rv_search_gift, "field 'rvSearchGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_gift_check_more, "field 'tvSearchGiftCheckMore' and method 'onViewClicked'");
    target.tvSearchGiftCheckMore = Utils.castView(view, R.id.tv_search_gift_check_more, "field 'tvSearchGiftCheckMore'", TextView.class);
    viewGiftCheckMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchGift = Utils.findRequiredViewAsType(source, R.id.ll_search_gift, "field 'llSearchGift'", LinearLayout.class);
    target.rvSearchInfo = Utils.findRequiredViewAsType(source, R.id.rv_search_info, "field 'rvSearchInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_info_check_more, "field 'tvSearchInfoCheckMore' and method 'onViewClicked'");
    target.tvSearchInfoCheckMore = Utils.castView(view, R.id.tv_search_info_check_more, "field 'tvSearchInfoCheckMore'", TextView.class);
    viewInfoCheckMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchInfo = Utils.findRequiredViewAsType(source, R.id.ll_search_info, "field 'llSearchInfo'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvSearchDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_search_details_tips, "field 'tvSearchDetailsTips'", TextView.class);
    // The back icon has no field, so only its click listener is set and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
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
    SearchCommonFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer references the fragment
    // afterwards.
    this.target = null;

    target.edtSearch = null;
    target.rvSearchGame = null;
    target.tvSearchGameCheckMore = null;
    target.llSearchGame = null;
    target.rvSearchGift = null;
    target.tvSearchGiftCheckMore = null;
    target.llSearchGift = null;
    target.rvSearchInfo = null;
    target.tvSearchInfoCheckMore = null;
    target.llSearchInfo = null;
    target.nestedScrollView = null;
    target.tvSearchDetailsTips = null;

    // Removing the listeners stops these views from holding on to the fragment through the
    // forwarding callbacks.
    viewGameCheckMore.setOnClickListener(null);
    viewGameCheckMore = null;
    viewGiftCheckMore.setOnClickListener(null);
    viewGiftCheckMore = null;
    viewInfoCheckMore.setOnClickListener(null);
    viewInfoCheckMore = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
