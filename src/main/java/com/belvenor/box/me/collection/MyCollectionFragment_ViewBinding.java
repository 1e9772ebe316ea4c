/*
 * Binds MyCollectionFragment's RecyclerView field from the root view and nulls it again on unbind.
 * The target reference is dropped before the field is cleared, so a second unbind throws instead
 * of running again.
 */
package com.belvenor.box.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * ButterKnife 视图绑定类
 */
public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or if the view is not a RecyclerView.
    target.mShowItemRv = Utils.findRequiredViewAsType(source, R.id.me_collection_item_rv, "field 'mShowItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowItemRv = null;
  }
}
