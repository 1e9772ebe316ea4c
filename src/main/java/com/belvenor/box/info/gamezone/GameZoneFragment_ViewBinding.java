/*
 * Connects a GameZoneFragment to the views of its layout. The constructor looks up each view by id
 * in the given root and writes it into the matching field of the fragment. It also wires the back,
 * download-manage and share buttons to the fragment's single onViewClicked handler. unbind undoes
 * all of this by clearing the fragment's view fields and the three click listeners, so it must run
 * after the constructor and only once per instance.
 */
package com.belvenor.box.info.gamezone;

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

public class GameZoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private GameZoneFragment target;
  /**
   * The three clickable views are kept so that unbind can detach their listeners; the other views
   * need no such handle.
   */
  private View viewTitleBack;
  private View viewTitleDownloadManage;
  private View viewTitleShare;
  
  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
   * with the quoted field description in the message, so the layout must contain every id used
   * below.
   */
  @UiThread
  public GameZoneFragment_ViewBinding(final GameZoneFragment fragment, View source) {
    this.target = fragment;
    fragment.bannerInfoGameZone = Utils.findRequiredViewAsType(source, R.id.banner_info_game_zone, "field 'bannerInfoGameZone'", Banner.class);
    fragment.ablInfoGameZone = Utils.findRequiredViewAsType(source, R.id.abl_info_game_zone, "field 'ablInfoGameZone'", AppBarLayout.class);
    fragment.ivInfoGameZoneAvatar = Utils.findRequiredViewAsType(source, R.id.iv_info_game_zone_avatar, "field 'ivInfoGameZoneAvatar'", ImageView.class);
    fragment.tvInfoGameZoneName = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_name, "field 'tvInfoGameZoneName'", TextView.class);
    fragment.tvInfoGameZoneTag1 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag1, "field 'tvInfoGameZoneTag1'", TextView.class);
    fragment.tvInfoGameZoneTag2 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag2, "field 'tvInfoGameZoneTag2'", TextView.class);
    fragment.tvInfoGameZoneTag3 = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_tag3, "field 'tvInfoGameZoneTag3'", TextView.class);
    fragment.tvInfoGameZoneSize = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_size, "field 'tvInfoGameZoneSize'", TextView.class);
    fragment.tvInfoGameZoneType = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_type, "field 'tvInfoGameZoneType'", TextView.class);
    fragment.srlInfoGameZone = Utils.findRequiredViewAsType(source, R.id.srl_info_game_zone, "field 'srlInfoGameZone'", SwipeRefreshLayout.class);
    fragment.vvInfoGameZone = Utils.findRequiredViewAsType(source, R.id.vv_info_game_zone, "field 'vvInfoGameZone'", IjkVideoView.class);
    // The back button is found as a plain View first, so the same object can be cast into the
    // fragment's ImageView field and also held here for unbinding.
    View view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_back, "field 'ivInfoGameZoneTitleBack' and method 'onViewClicked'");
    fragment.ivInfoGameZoneTitleBack = Utils.castView(view, R.id.iv_info_game_zone_title_back, "field 'ivInfoGameZoneTitleBack'", ImageView.class);
    this.viewTitleBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run a posted re-enable, so a fast double tap usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        fragment.onViewClicked(v);
      }
    });
    fragment.tvInfoGameZoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_title, "field 'tvInfoGameZoneTitle'", TextView.class);
    // The local variable is reused for the download-manage and share buttons; each one is stored
    // in its own field before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_download_manage, "field 'ivInfoGameZoneTitleDownloadManage' and method 'onViewClicked'");
    fragment.ivInfoGameZoneTitleDownloadManage = Utils.castView(view, R.id.iv_info_game_zone_title_download_manage, "field 'ivInfoGameZoneTitleDownloadManage'", ImageView.class);
    this.viewTitleDownloadManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_game_zone_title_share, "field 'ivInfoGameZoneTitleShare' and method 'onViewClicked'");
    fragment.ivInfoGameZoneTitleShare = Utils.castView(view, R.id.iv_info_game_zone_title_share, "field 'ivInfoGameZoneTitleShare'", ImageView.class);
    this.viewTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.vpGameZone = Utils.findRequiredViewAsType(source, R.id.vp_game_zone, "field 'vpGameZone'", ViewPager.class);
    fragment.rlInfoGameZoneTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_title, "field 'rlInfoGameZoneTitle'", RelativeLayout.class);
    // This lookup is not cast, so vInfoGameZoneTitleLine is filled as a plain View.
    fragment.vInfoGameZoneTitleLine = Utils.findRequiredView(source, R.id.v_info_game_zone_title_line, "field 'vInfoGameZoneTitleLine'");
    fragment.btnInfoGameZoneDownload = Utils.findRequiredViewAsType(source, R.id.btn_info_game_zone_download, "field 'btnInfoGameZoneDownload'", DownloadProgressButton.class);
    fragment.rlInfoGameZoneDownload = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_download, "field 'rlInfoGameZoneDownload'", RelativeLayout.class);
    fragment.rlInfoGameZoneTitleDownloadManage = Utils.findRequiredViewAsType(source, R.id.rl_info_game_zone_title_download_manage, "field 'rlInfoGameZoneTitleDownloadManage'", RelativeLayout.class);
    fragment.ivInfoGameZoneTitleDownloadManageUnread = Utils.findRequiredViewAsType(source, R.id.iv_info_game_zone_title_download_manage_unread, "field 'ivInfoGameZoneTitleDownloadManageUnread'", ImageView.class);
    fragment.tvInfoGameZoneExclusive = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_exclusive, "field 'tvInfoGameZoneExclusive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameZoneFragment fragment = this.target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // target is nulled before the fields are cleared, so the check above fails on any later
      // call.
      this.target = null;
      fragment.bannerInfoGameZone = null;
      fragment.ablInfoGameZone = null;
      fragment.ivInfoGameZoneAvatar = null;
      fragment.tvInfoGameZoneName = null;
      fragment.tvInfoGameZoneTag1 = null;
      fragment.tvInfoGameZoneTag2 = null;
      fragment.tvInfoGameZoneTag3 = null;
      fragment.tvInfoGameZoneSize = null;
      fragment.tvInfoGameZoneType = null;
      fragment.srlInfoGameZone = null;
      fragment.vvInfoGameZone = null;
      fragment.ivInfoGameZoneTitleBack = null;
      fragment.tvInfoGameZoneTitle = null;
      fragment.ivInfoGameZoneTitleDownloadManage = null;
      fragment.ivInfoGameZoneTitleShare = null;
      fragment.vpGameZone = null;
      fragment.rlInfoGameZoneTitle = null;
      fragment.vInfoGameZoneTitleLine = null;
      fragment.btnInfoGameZoneDownload = null;
      fragment.rlInfoGameZoneDownload = null;
      fragment.rlInfoGameZoneTitleDownloadManage = null;
      fragment.ivInfoGameZoneTitleDownloadManageUnread = null;
      fragment.tvInfoGameZoneExclusive = null;
      // Removing the listeners breaks the link from each button to its anonymous listener, which
      // holds the fragment, so a view that outlives the fragment does not keep it reachable.
      viewTitleBack.setOnClickListener(null);
      viewTitleBack = null;
      viewTitleDownloadManage.setOnClickListener(null);
      viewTitleDownloadManage = null;
      viewTitleShare.setOnClickListener(null);
      viewTitleShare = null;
    }
  }
}
