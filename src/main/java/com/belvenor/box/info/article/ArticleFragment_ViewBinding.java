/*
 * Fills the fragment's toolbar title, article list and refresh layout fields from the inflated
 * layout, and sends clicks on the toolbar's left icon to onViewClicked through a debouncing
 * listener. unbind undoes both steps and may run only once.
 */
package com.belvenor.box.info.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  private View toolbarLeftView;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rvInfoArticle = Utils.findRequiredViewAsType(source, R.id.rv_info_article, "field 'rvInfoArticle'", RecyclerView.class);
    target.srlInfoArticle = Utils.findRequiredViewAsType(source, R.id.srl_info_article, "field 'srlInfoArticle'", SwipeRefreshLayout.class);
    // The icon view is kept in a field so that unbind can later remove its click listener.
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
    ArticleFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.rvInfoArticle = null;
    target.srlInfoArticle = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
