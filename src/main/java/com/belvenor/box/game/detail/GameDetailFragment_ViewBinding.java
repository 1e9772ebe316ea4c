/*
 * Binds the game detail fragment's views from an inflated layout and wires its three title-bar
 * icons to one click handler. The constructor looks up each required view by id and assigns it to
 * the matching fragment field. For the back, download-manage and share icons it also keeps the
 * view and installs a debouncing listener that calls the fragment's onViewClicked. unbind reverses
 * this once: it nulls each field the constructor set, then detaches and drops the three listeners.
 */
package com.belvenor.box.game.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.belvenor.box.R;
import com.belvenor.box.view.DownloadProgressButton;
import com.youth.banner.Banner;

public class GameDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private GameDetailFragment target;

  /**
   * These three views are kept only so unbind can remove the click listeners installed on them;
   * the other bound views need no such reference.
   */
  private View titleBackView;

  private View titleDownloadManageView;

  private View titleShareView;

  @UiThread
  public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view while that view is cast into its field
    // and given its listener.
    View view;
    target.bannerInfoGameDetail = Utils.findRequiredViewAsType(source, R.id.banner_info_game_zone, "field 'bannerInfoGameDetail'", Banner.class);
    target.ablInfoGameDetail = Utils.findRequiredViewAsType(source, R.id.abl_info_game_zone, "field 'ablInfoGameDetail'", AppBarLayout.class);
    target.ivInfoGameDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_info_game_zone_avatar, "field 'ivInfoGameDetailAvatar'", ImageView.class);
    target.tvInfoGameDetailName = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_name, "field 'tvInfoGameDetailName'", TextView.class);
    target.tvInfoGameDetailTag1 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag1, "field 'tvInfoGameDetailTag1'", TextView.class);
    target.tvInfoGameDetailTag2 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag2, "field 'tvInfoGameDetailTag2'", TextView.class);
    target.tvInfoGameDetailTag3 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag3, "field 'tvInfoGameDetailTag3'", TextView.class);
    target.tvInfoGameDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_size, "field 'tvInfoGameDetailSize'", TextView.class);
    target.tvInfoGameDetailType = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_type, "field 'tvInfoGameDetailType'", TextView.class);
    target.srlInfoGameDetail = Utils.findRequiredViewAsType(source, R.id.srl_info_game_zone, "field 'srlInfoGameDetail'", SwipeRefreshLayout.class);
    target.vvInfoGameDetail = Utils.findRequiredViewAsType(source, R.id.vv_info_game_zone, "field 'vvInfoGameDetail'", IjkVideoView.class);
    // The description names both the field and the click method, so a lookup failure points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_back, "field 'ivInfoGameDetailTitleBack' and method 'onViewClicked'");
    // castView only checks the type of the view already found, so the same instance serves as both
    // field and click source.
    target.ivInfoGameDetailTitleBack = Utils.castView(view, R.id.iv_info_game_zone_title_back, "field 'ivInfoGameDetailTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three icons call the same fragment method, passing the clicked view so the icons can
        // be told apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvInfoGameDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_title, "field 'tvInfoGameDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_download_manage, "field 'ivInfoGameDetailTitleDownloadManage' and method 'onViewClicked'");
    target.ivInfoGameDetailTitleDownloadManage = Utils.castView(view, R.id.iv_info_game_zone_title_download_manage, "field 'ivInfoGameDetailTitleDownloadManage'", ImageView.class);
    titleDownloadManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_share, "field 'ivInfoGameDetailTitleShare' and method 'onViewClicked'");
    target.ivInfoGameDetailTitleShare = Utils.castView(view, R.id.iv_info_game_zone_title_share, "field 'ivInfoGameDetailTitleShare'", ImageView.class);
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpGameDetail = Utils.findRequiredViewAsType(source, R.id.vp_game_zone, "field 'vpGameDetail'", ViewPager.class);
    target.rlInfoGameDetailTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_title, "field 'rlInfoGameDetailTitle'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    target.vInfoGameDetailTitleLine = Utils.findRequiredView(source, R.id.v_info_game_zone_title_line, "field 'vInfoGameDetailTitleLine'");
    target.btnInfoGameDetailDownload = Utils.findRequiredViewAsType(source, R.id.btn_info_game_zone_download, "field 'btnInfoGameDetailDownload'", DownloadProgressButton.class);
    target.rlInfoGameDetialDownload = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_download, "field 'rlInfoGameDetialDownload'", RelativeLayout.class);
    target.rlInfoGameDetailTitleDownloadManage = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_title_download_manage, "field 'rlInfoGameDetailTitleDownloadManage'", RelativeLayout.class);
    target.ivInfoGameDetailTitleDownloadManageUnread = Utils.findRequiredViewAsType(source, R.id.iv_info_game_zone_title_download_manage_unread, "field 'ivInfoGameDetailTitleDownloadManageUnread'", ImageView.class);
    target.tvInfoGameDetailExclusive = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_exclusive, "field 'tvInfoGameDetailExclusive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragment target = this.target;
    // Guards against a second call: target is nulled on the next line, so a repeated unbind throws
    // instead of touching a cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view tree, so the views can be
    // collected while the fragment object lives on; code reading these fields after unbind sees
    // null.
    target.bannerInfoGameDetail = null;
    target.ablInfoGameDetail = null;
    target.ivInfoGameDetailAvatar = null;
    target.tvInfoGameDetailName = null;
    target.tvInfoGameDetailTag1 = null;
    target.tvInfoGameDetailTag2 = null;
    target.tvInfoGameDetailTag3 = null;
    target.tvInfoGameDetailSize = null;
    target.tvInfoGameDetailType = null;
    target.srlInfoGameDetail = null;
    target.vvInfoGameDetail = null;
    target.ivInfoGameDetailTitleBack = null;
    target.tvInfoGameDetailTitle = null;
    target.ivInfoGameDetailTitleDownloadManage = null;
    target.ivInfoGameDetailTitleShare = null;
    target.vpGameDetail = null;
    target.rlInfoGameDetailTitle = null;
    target.vInfoGameDetailTitleLine = null;
    target.btnInfoGameDetailDownload = null;
    target.rlInfoGameDetialDownload = null;
    target.rlInfoGameDetailTitleDownloadManage = null;
    target.ivInfoGameDetailTitleDownloadManageUnread = null;
    target.tvInfoGameDetailExclusive = null;

    // Listeners are detached before the references are dropped because each listener captures
    // target and would keep the fragment reachable from the views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleDownloadManageView.setOnClickListener(null);
    titleDownloadManageView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
  }
}
