/*
 * Binds the fragment's refresh layout and list view fields by id from its root view, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or of another type,
 * naming the field in its message.
 */
package com.belvenor.box.info.specify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SpecifyTypeArticleFragment_ViewBinding implements Unbinder {
  private SpecifyTypeArticleFragment target;

  @UiThread
  public SpecifyTypeArticleFragment_ViewBinding(SpecifyTypeArticleFragment target, View source) {
    this.target = target;

    target.mSpecifyTypeArticleRefreshSrl = Utils.findRequiredViewAsType(source, R.id.info_specify_type_article_refresh_srl, "field 'mSpecifyTypeArticleRefreshSrl'", SwipeRefreshLayout.class);
    target.mSpecifyArticleTypeOverviewRv = Utils.findRequiredViewAsType(source, R.id.info_specify_type_article_overview_rv, "field 'mSpecifyArticleTypeOverviewRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecifyTypeArticleFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecifyTypeArticleRefreshSrl = null;
    target.mSpecifyArticleTypeOverviewRv = null;
  }
}
