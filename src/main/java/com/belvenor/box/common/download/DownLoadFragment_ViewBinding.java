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
import butterknife.a.a_2;
import butterknife.a.e;

import com.belvenor.box.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by a(), which uses that to refuse a second release.
   */
  private DownLoadFragment target;

  /**
   * These four view references are kept only so a() can detach their click listeners.
   */
  private View viewIvToolbarLeft;
  private View viewIvToolbarDelete;
  private View viewTvToolbarCancel;
  private View viewTvToolbarDelete;

  @UiThread
  public DownLoadFragment_ViewBinding(final DownLoadFragment target, View source) {
    this.target = target;

    View view;
    view = e.a(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = e.c(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    viewIvToolbarLeft = view;
    // All four toolbar views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = e.a(source, R.id.iv_toolbar_delete, "field 'ivToolbarDelete' and method 'onViewClicked'");
    target.ivToolbarDelete = e.c(view, R.id.iv_toolbar_delete, "field 'ivToolbarDelete'", ImageView.class);
    viewIvToolbarDelete = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = e.a(source, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel' and method 'onViewClicked'");
    target.tvToolbarCancel = e.c(view, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel'", TextView.class);
    viewTvToolbarCancel = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = e.a(source, R.id.tv_toolbar_delete, "field 'tvToolbarDelete' and method 'onViewClicked'");
    target.tvToolbarDelete = e.c(view, R.id.tv_toolbar_delete, "field 'tvToolbarDelete'", TextView.class);
    viewTvToolbarDelete = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views are bound as fields only, with no click handling.
    target.rvDownloading = e.b(source, R.id.rv_downloading, "field 'rvDownloading'", RecyclerView.class);
    target.llDownloading = e.b(source, R.id.ll_downloading, "field 'llDownloading'", LinearLayout.class);
    target.rvDownloaded = e.b(source, R.id.rv_downloaded, "field 'rvDownloaded'", RecyclerView.class);
    target.llDownloaded = e.b(source, R.id.ll_downloaded, "field 'llDownloaded'", LinearLayout.class);
    target.nsvDownload = e.b(source, R.id.nsv_download, "field 'nsvDownload'", NestedScrollView.class);
    target.tvDownloadTips = e.b(source, R.id.tv_download_tips, "field 'tvDownloadTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void a() {
    DownLoadFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the fragment becomes null, so the fragment must not touch them after
    // unbinding.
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

    // Removing the listeners drops the views' hold on the anonymous classes, which reference the
    // fragment.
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
