/*
 * Binds the fragment's view fields to views found in the inflated layout and routes clicks on the
 * back and more icons to onViewClicked. unbind reverses this by clearing the fields and the click
 * listeners.
 */
package com.belvenor.box.info.gamecommunity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GameCommunityWebViewFragment_ViewBinding implements Unbinder {
  private GameCommunityWebViewFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewIvMore;

  /**
   * The back icon has no field on the fragment; this reference exists only so unbind can clear its
   * listener.
   */
  private View viewIvBack;

  @UiThread
  public GameCommunityWebViewFragment_ViewBinding(final GameCommunityWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    // The debouncing listener ignores further clicks until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.srlWebView = Utils.findRequiredViewAsType(source, R.id.srl_webView, "field 'srlWebView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommunityWebViewFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.webView = null;
    target.srlWebView = null;

    // Removing the listeners stops the released views from calling into the fragment.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
