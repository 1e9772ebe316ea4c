/*
 * Wires CoinFragment's three views and its two click handlers to a root view, and undoes that in
 * unbind. The constructor looks up each id, casts the view and stores it in the fragment's public
 * field. For the two record labels it also attaches a debounced listener that forwards to
 * openGetRecord or openUseRecord. Those label views are kept in this object as well, so unbind can
 * remove their listeners after the fragment's fields are cleared.
 */
package com.belvenor.box.me.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * ButterKnife 视图绑定类
 */
public class CoinFragment_ViewBinding implements Unbinder {
  private CoinFragment target;

  private View getRecordView;

  private View useRecordView;

  @UiThread
  public CoinFragment_ViewBinding(final CoinFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.me_fragment_get_record_tv, "field 'mGetRecordTv' and method 'openGetRecord'");
    target.mGetRecordTv = Utils.castView(view, R.id.me_fragment_get_record_tv, "field 'mGetRecordTv'", TextView.class);
    getRecordView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one RecordFragment,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGetRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fragment_use_record_tv, "field 'mUseRecordTv' and method 'openUseRecord'");
    target.mUseRecordTv = Utils.castView(view, R.id.me_fragment_use_record_tv, "field 'mUseRecordTv'", TextView.class);
    useRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUseRecord();
      }
    });
    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.me_e_coin_task_rv, "field 'mTaskRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinFragment target = this.target;
    // target is nulled on the first unbind, so this turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetRecordTv = null;
    target.mUseRecordTv = null;
    target.mTaskRv = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    getRecordView.setOnClickListener(null);
    getRecordView = null;
    useRecordView.setOnClickListener(null);
    useRecordView = null;
  }
}
