/*
 * Finds the fragment's views in the inflated layout and stores them in its fields. Clicks on the
 * search box and the download entry go to onViewClicked through debouncing listeners. unbind
 * clears every field and listener it set, and it may only run once.
 */
package com.belvenor.box.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Kept so that unbind can remove the click listener again; the same holds for
   * viewRlGameDownload.
   */
  private View viewEdtGameSearch;

  private View viewRlGameDownload;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    // If the id is not in the layout, the lookup throws, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.edt_game_search, "field 'edtGameSearch' and method 'onViewClicked'");
    target.edtGameSearch = Utils.castView(view, R.id.edt_game_search, "field 'edtGameSearch'", EditText.class);
    viewEdtGameSearch = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are looked up and cast in a single call.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipeRefreshLayout.class);
    target.rlGameSearch = Utils.findRequiredViewAsType(source, R.id.rl_game_search, "field 'rlGameSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_game_download, "field 'rlGameDownload' and method 'onViewClicked'");
    target.rlGameDownload = Utils.castView(view, R.id.rl_game_download, "field 'rlGameDownload'", RelativeLayout.class);
    viewRlGameDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGameDownloadUnread = Utils.findRequiredViewAsType(source, R.id.iv_game_download_unread, "field 'ivGameDownloadUnread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtGameSearch = null;
    target.rvGame = null;
    target.srlGame = null;
    target.rlGameSearch = null;
    target.rlGameDownload = null;
    target.ivGameDownloadUnread = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    viewEdtGameSearch.setOnClickListener(null);
    viewEdtGameSearch = null;
    viewRlGameDownload.setOnClickListener(null);
    viewRlGameDownload = null;
  }
}
