/*
 * Binds the detail activity's web view and title fields by id and wires the toolbar back icon to
 * clickBack through a BackClickListener. unbind clears those fields, detaches the click listener
 * and throws if it is called twice.
 */
package com.belvenor.box.info.specify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ShowArticleDetailsActivity_ViewBinding implements Unbinder {
  private ShowArticleDetailsActivity target;

  private View backView;

  @UiThread
  public ShowArticleDetailsActivity_ViewBinding(ShowArticleDetailsActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowArticleDetailsActivity_ViewBinding(final ShowArticleDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mShowArticleDetailsWv = Utils.findRequiredViewAsType(source, R.id.info_show_article_details_wv, "field 'mShowArticleDetailsWv'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'clickBack'");
    // The back view is kept so that unbind can later remove its click listener.
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowArticleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowArticleDetailsWv = null;
    target.mTitleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
