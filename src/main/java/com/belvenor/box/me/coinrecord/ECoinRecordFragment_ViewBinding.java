/*
 * Attaches the fragment's record RecyclerView by id when the fragment view is bound, and detaches
 * it on unbind.
 */
package com.belvenor.box.me.coinrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ECoinRecordFragment_ViewBinding implements Unbinder {
  private ECoinRecordFragment target;

  @UiThread
  public ECoinRecordFragment_ViewBinding(ECoinRecordFragment target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_me_fragment_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECoinRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
  }
}
