/*
 * Looks up MyCommunityFragment's tab indicator and pager in a given root view, and assigns them to
 * its fields; unbind sets those fields back to null.
 */
package com.belvenor.box.me.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCommunityFragment_ViewBinding implements Unbinder {
  private MyCommunityFragment target;

  @UiThread
  public MyCommunityFragment_ViewBinding(MyCommunityFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has a different view type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpMyCommunity = Utils.findRequiredViewAsType(source, R.id.vp_my_community, "field 'vpMyCommunity'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vpMyCommunity = null;
  }
}
