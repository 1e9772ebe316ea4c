/*
 * Connects the address list fragment to its layout. The constructor looks up the list, the tip
 * text and the add button by id, stores them in the fragment's fields, and routes button clicks to
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.belvenor.box.me.shippingaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class ShippingAddressFragment_ViewBinding implements Unbinder {
  private ShippingAddressFragment target;

  private View btnShippingAddressView;

  @UiThread
  public ShippingAddressFragment_ViewBinding(final ShippingAddressFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field if the id is missing or the
    // view has the wrong type.
    target.rvShippingAddress = Utils.findRequiredViewAsType(source, R.id.rv_shipping_address, "field 'rvShippingAddress'", RecyclerView.class);
    target.tvShippingAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address_tips, "field 'tvShippingAddressTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shipping_address, "field 'btnShippingAddress' and method 'onViewClicked'");
    target.btnShippingAddress = Utils.castView(view, R.id.btn_shipping_address, "field 'btnShippingAddress'", Button.class);
    btnShippingAddressView = view;
    // The debouncing listener drops quick repeated clicks, so a double tap does not start the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShippingAddress = null;
    target.tvShippingAddressTips = null;
    target.btnShippingAddress = null;

    // Clearing the listener removes the anonymous handler's reference to the fragment.
    btnShippingAddressView.setOnClickListener(null);
    btnShippingAddressView = null;
  }
}
