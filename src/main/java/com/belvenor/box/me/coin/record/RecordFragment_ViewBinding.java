/*
 * Binds RecordFragment's single RecyclerView from the root view and nulls it on unbind. That null
 * is what showRecords checks before using the field. Dropping target first makes a second unbind
 * throw.
 */
package com.belvenor.box.me.coin.record;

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
public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not a RecyclerView.
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_me_fragment_record, "field 'mRecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRv = null;
  }
}
