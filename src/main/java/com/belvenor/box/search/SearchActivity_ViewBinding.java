/*
 * Connects SearchActivity's views for ButterKnife. The constructor finds the search box and the
 * back icon under the window's decor view, stores them in the activity's fields and gives the back
 * icon a click listener. unbind undoes all three steps.
 */
package com.belvenor.box.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backIvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et, "field 'mSearchEt'", EditText.class);
    // The back view is looked up once and kept in backIvView, so unbind can still detach its
    // listener after it has nulled the activity field.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'mBackIv' and method 'back'");
    target.mBackIv = Utils.castView(view, R.id.search_back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mBackIv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
