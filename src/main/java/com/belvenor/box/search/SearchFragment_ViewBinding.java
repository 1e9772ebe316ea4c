/*
 * Binds SearchFragment's two RecyclerViews from the inflated root into its fields. ButterKnife's
 * required-view lookup fails if either id is absent or of another type. unbind nulls both fields.
 */
package com.belvenor.box.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mHotWordsRv = Utils.findRequiredViewAsType(source, R.id.rv_search_hotword, "field 'mHotWordsRv'", RecyclerView.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mHistoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mHotWordsRv = null;
    target.mHistoryRv = null;
  }
}
