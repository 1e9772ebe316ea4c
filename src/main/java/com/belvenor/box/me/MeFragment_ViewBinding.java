/*
 * Connects the fragment's layout to its fields and click handler: the constructor looks up each
 * view in source, stores seven of them in target's fields and gives ten of them a debouncing click
 * listener that calls target.onViewClicked. unbind undoes this, clearing the target fields,
 * detaching the ten listeners and dropping its own view references; it can succeed once, and a
 * second call throws IllegalStateException.
 */
package com.belvenor.box.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and uses that to reject a second
   * call.
   */
  private MeFragment target;

  /**
   * Each of these ten fields keeps a clicked view so unbind can detach its listener; the photo
   * view is also stored in target.ivMePhoto.
   */
  private View viewMePhoto;

  private View viewECoinCheckRecord;

  private View viewShipping;

  private View viewBind;

  private View viewHelp;

  private View viewSetting;

  private View viewUpdate;

  private View viewCheckGift;

  private View viewExchangeJqCoin;

  private View viewJoinQqGroup;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_me_photo, "field 'ivMePhoto' and method 'onViewClicked'");
    target.ivMePhoto = Utils.castView(view, R.id.iv_me_photo, "field 'ivMePhoto'", CircleImageView.class);
    viewMePhoto = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls this same handler, which receives only v, so it must tell the ten
        // views apart by v's id.
        target.onViewClicked(v);
      }
    });
    // These six views get no listener; they are only stored for the fragment to fill in.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_me_phone, "field 'ivPhone'", ImageView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_me_gift_count, "field 'tvGiftCount'", TextView.class);
    target.tvJqCoin = Utils.findRequiredViewAsType(source, R.id.tv_me_jq_coin, "field 'tvJqCoin'", TextView.class);
    target.tvExistECoin = Utils.findRequiredViewAsType(source, R.id.tv_me_e_coin, "field 'tvExistECoin'", TextView.class);
    // Click-only bindings from here on: the view is kept in this class, and target receives no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tv_me_e_coin_check_record, "method 'onViewClicked'");
    viewECoinCheckRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_shipping, "method 'onViewClicked'");
    viewShipping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_bind, "method 'onViewClicked'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_update, "method 'onViewClicked'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_check_gift, "method 'onViewClicked'");
    viewCheckGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_exchange_jq_coin, "method 'onViewClicked'");
    viewExchangeJqCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_join_qq_group, "method 'onViewClicked'");
    viewJoinQqGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the rest means any later unbind throws at the check above.
    this.target = null;

    // Clears the fragment's view fields so they no longer hold the destroyed view hierarchy.
    target.ivMePhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.tvGiftCount = null;
    target.tvJqCoin = null;
    target.tvExistECoin = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the fragment.
    viewMePhoto.setOnClickListener(null);
    viewMePhoto = null;
    viewECoinCheckRecord.setOnClickListener(null);
    viewECoinCheckRecord = null;
    viewShipping.setOnClickListener(null);
    viewShipping = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCheckGift.setOnClickListener(null);
    viewCheckGift = null;
    viewExchangeJqCoin.setOnClickListener(null);
    viewExchangeJqCoin = null;
    viewJoinQqGroup.setOnClickListener(null);
    viewJoinQqGroup = null;
  }
}
