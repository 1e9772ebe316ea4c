/*
 * Binds the community fragment's views and click handlers from an inflated layout into the
 * fragment's fields, and later undoes this. The constructor looks up each id in the source view
 * and casts it where a typed field is wanted. It also keeps every clickable view in a private
 * field so that unbind can detach its listener. Clicks on the download button, the search icon and
 * the gift, news, raiders, introduction and edit views go to onViewClicked1. Clicks on the
 * download-manage area and the back icon go to onViewClicked.
 */
package com.belvenor.box.info.gamecommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.belvenor.box.view.VpSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private GameCommunityFragment target;

  /**
   * These view fields keep each clicked view so unbind can remove its listener. The gift, news,
   * raiders, introduction and edit views have no matching fragment field and are reachable only
   * here.
   */
  private View downloadView;

  private View downloadManageView;

  private View backView;

  private View searchView;

  private View giftView;

  private View newsView;

  private View raidersView;

  private View introductionView;

  private View editView;

  /**
   * Every lookup is required. If an id is absent from source, Utils throws with the quoted
   * description naming the field or method. A layout change that drops or renames one of these ids
   * therefore fails at bind time instead of later as a null.
   */
  @UiThread
  public GameCommunityFragment_ViewBinding(final GameCommunityFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so one lookup
    // serves both the cast and the listener.
    View view;
    target.ivGameCommunityPhoto = Utils.findRequiredViewAsType(source, R.id.iv_game_community_photo, "field 'ivGameCommunityPhoto'", ImageView.class);
    target.tvGameCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_game_community_name, "field 'tvGameCommunityName'", TextView.class);
    target.ivGameCommunityExclusive = Utils.findRequiredViewAsType(source, R.id.iv_game_community_exclusive, "field 'ivGameCommunityExclusive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_game_community_download, "field 'btGameCommunityDownload' and method 'onViewClicked1'");
    // castView checks the found view against TextView and fails with the field description if the
    // layout declares another type.
    target.btGameCommunityDownload = Utils.castView(view, R.id.bt_game_community_download, "field 'btGameCommunityDownload'", TextView.class);
    downloadView = view;
    // ButterKnife's debouncing listeners share one enabled flag and re-enable it with a post after
    // each handled click. A second tap on this or any other bound view before that post runs is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The download button shares onViewClicked1 with six other views, so that handler must
        // tell them apart from v.
        target.onViewClicked1(v);
      }
    });
    target.tvGameCommunityTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_community_title, "field 'tvGameCommunityTitle'", TextView.class);
    target.ivGameCommunityTitleDownloadManage = Utils.findRequiredViewAsType(source, R.id.iv_game_community_title_download_manage, "field 'ivGameCommunityTitleDownloadManage'", ImageView.class);
    target.ivGameCommunityTitleDownloadManageUnread = Utils.findRequiredViewAsType(source, R.id.iv_game_community_title_download_manage_unread, "field 'ivGameCommunityTitleDownloadManageUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_community_title_download_manage, "field 'rlGameCommunityTitleDownloadManage' and method 'onViewClicked'");
    target.rlGameCommunityTitleDownloadManage = Utils.castView(view, R.id.rl_game_community_title_download_manage, "field 'rlGameCommunityTitleDownloadManage'", RelativeLayout.class);
    downloadManageView = view;
    // Unlike the download button, this container goes to onViewClicked, which it shares only with
    // the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vGameCommunityTitleLine = Utils.findRequiredView(source, R.id.v_game_community_title_line, "field 'vGameCommunityTitleLine'");
    target.rlGameCommunityTitle = Utils.findRequiredViewAsType(source, R.id.rl_game_community_title, "field 'rlGameCommunityTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ablGameCommunity = Utils.findRequiredViewAsType(source, R.id.abl_game_community, "field 'ablGameCommunity'", AppBarLayout.class);
    target.vpCommunity = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vpCommunity'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.srlGameCommunity = Utils.findRequiredViewAsType(source, R.id.srl_game_community, "field 'srlGameCommunity'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_game_community_title_back, "field 'ivGameCommunityTitleBack' and method 'onViewClicked'");
    target.ivGameCommunityTitleBack = Utils.castView(view, R.id.iv_game_community_title_back, "field 'ivGameCommunityTitleBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_community_title_search, "field 'ivGameCommunityTitleSearch' and method 'onViewClicked1'");
    target.ivGameCommunityTitleSearch = Utils.castView(view, R.id.iv_game_community_title_search, "field 'ivGameCommunityTitleSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
    // From here on, views are needed only for their listeners. Their presence is still enforced,
    // but nothing is cast or written to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_game_community_gift, "method 'onViewClicked1'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_community_news, "method 'onViewClicked1'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_community_raiders, "method 'onViewClicked1'");
    raidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_community_introduction, "method 'onViewClicked1'");
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_community_edit, "method 'onViewClicked1'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1(v);
      }
    });
  }

  /**
   * Clears in two passes. First it nulls the fragment's view fields so they point at no views of a
   * discarded layout. Then it removes each stored listener, because the anonymous listeners
   * capture target and would otherwise keep the fragment reachable from those views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call stops at the check above instead of
    // dereferencing the stored view fields, which are null after the first call.
    this.target = null;

    target.ivGameCommunityPhoto = null;
    target.tvGameCommunityName = null;
    target.ivGameCommunityExclusive = null;
    target.btGameCommunityDownload = null;
    target.tvGameCommunityTitle = null;
    target.ivGameCommunityTitleDownloadManage = null;
    target.ivGameCommunityTitleDownloadManageUnread = null;
    target.rlGameCommunityTitleDownloadManage = null;
    target.vGameCommunityTitleLine = null;
    target.rlGameCommunityTitle = null;
    target.magicIndicator = null;
    target.ablGameCommunity = null;
    target.vpCommunity = null;
    target.coordinatorLayout = null;
    target.srlGameCommunity = null;
    target.ivGameCommunityTitleBack = null;
    target.ivGameCommunityTitleSearch = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
    downloadManageView.setOnClickListener(null);
    downloadManageView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    raidersView.setOnClickListener(null);
    raidersView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
