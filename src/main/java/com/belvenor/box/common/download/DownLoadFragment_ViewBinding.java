/*
 * Looks up the fragment's views in the inflated layout, stores them in its fields, and routes
 * clicks on the four toolbar views to onViewClicked. unbind undoes all of this and may run only
 * once. The fragment creates this binding through ButterKnife.bind in onCreateView and releases it
 * in onDestroyView.
 */
package com.belvenor.box.common.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that to refuse a second release.
   */
  private DownLoadFragment target;

  /**
   * These four view references are kept only so unbind() can detach their click listeners.
   */
  private View viewIvToolbarLeft;
  private View viewIvToolbarDelete;
  private View viewTvToolbarCancel;
  private View viewTvToolbarDelete;

  @UiThread
  public DownLoadFragment_ViewBinding(final DownLoadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before the field is set.
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    viewIvToolbarLeft = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not the field, so nulling the field in unbind
        // does not stop the listener; that is why unbind clears each listener itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_delete, "field 'ivToolbarDelete' and method 'onViewClicked'");
    target.ivToolbarDelete = Utils.castView(view, R.id.iv_toolbar_delete, "field 'ivToolbarDelete'", ImageView.class);
    viewIvToolbarDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel' and method 'onViewClicked'");
    target.tvToolbarCancel = Utils.castView(view, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel'", TextView.class);
    viewTvToolbarCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_delete, "field 'tvToolbarDelete' and method 'onViewClicked'");
    target.tvToolbarDelete = Utils.castView(view, R.id.tv_toolbar_delete, "field 'tvToolbarDelete'", TextView.class);
    viewTvToolbarDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining six views have no click handler, so each is found and cast in one step.
    target.rvDownloading = Utils.findRequiredViewAsType(source, R.id.rv_downloading, "field 'rvDownloading'", RecyclerView.class);
    target.llDownloading = Utils.findRequiredViewAsType(source, R.id.ll_downloading, "field 'llDownloading'", LinearLayout.class);
    target.rvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_downloaded, "field 'rvDownloaded'", RecyclerView.class);
    target.llDownloaded = Utils.findRequiredViewAsType(source, R.id.ll_downloaded, "field 'llDownloaded'", LinearLayout.class);
    target.nsvDownload = Utils.findRequiredViewAsType(source, R.id.nsv_download, "field 'nsvDownload'", NestedScrollView.class);
    target.tvDownloadTips = Utils.findRequiredViewAsType(source, R.id.tv_download_tips, "field 'tvDownloadTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else marks the binding as spent.
    this.target = null;

    // Dropping the view references keeps the fragment from holding on to the destroyed layout.
    target.ivToolbarLeft = null;
    target.ivToolbarDelete = null;
    target.tvToolbarCancel = null;
    target.tvToolbarDelete = null;
    target.rvDownloading = null;
    target.llDownloading = null;
    target.rvDownloaded = null;
    target.llDownloaded = null;
    target.nsvDownload = null;
    target.tvDownloadTips = null;

    viewIvToolbarLeft.setOnClickListener(null);
    viewIvToolbarLeft = null;
    viewIvToolbarDelete.setOnClickListener(null);
    viewIvToolbarDelete = null;
    viewTvToolbarCancel.setOnClickListener(null);
    viewTvToolbarCancel = null;
    viewTvToolbarDelete.setOnClickListener(null);
    viewTvToolbarDelete = null;
  }
}
