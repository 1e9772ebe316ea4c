/*
 * Binds GiftFragment's RecyclerView from the root view and nulls it on unbind. The target
 * reference is dropped first, so a second unbind throws instead of clearing the field again.
 */
package com.belvenor.box.me.gift;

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
public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not a RecyclerView.
    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.me_gift_item_rv, "field 'mGiftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRv = null;
  }
}
