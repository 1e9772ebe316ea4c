/*
 * Connects the address form fragment to its layout. The constructor finds the three text inputs,
 * the area text and the save button by id and writes them into the fragment's fields. The area
 * text and save button each get a debounced click handler that forwards the clicked view to
 * onViewClicked, which tells them apart by id. unbind clears the fields and both listeners, and
 * throws if called a second time.
 */
package com.belvenor.box.me.shippingaddress.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class CreateShippingAddressFragment_ViewBinding implements Unbinder {
  private CreateShippingAddressFragment target;

  private View areaView;

  private View saveView;

  @UiThread
  public CreateShippingAddressFragment_ViewBinding(final CreateShippingAddressFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtShippingAddressConsignee = Utils.findRequiredViewAsType(source, R.id.edt_shipping_address_consignee, "field 'edtShippingAddressConsignee'", EditText.class);
    target.edtShippingAddressPhone = Utils.findRequiredViewAsType(source, R.id.edt_shipping_address_phone, "field 'edtShippingAddressPhone'", EditText.class);
    // The lookup throws with this quoted description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_shipping_address_area, "field 'tvShippingAddressArea' and method 'onViewClicked'");
    target.tvShippingAddressArea = Utils.castView(view, R.id.tv_shipping_address_area, "field 'tvShippingAddressArea'", TextView.class);
    // The raw view is kept so unbind can remove its listener later.
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtShippingAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_shipping_address_detail, "field 'edtShippingAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_shipping_address_save, "field 'btnShippingAddressSave' and method 'onViewClicked'");
    target.btnShippingAddressSave = Utils.castView(view, R.id.btn_shipping_address_save, "field 'btnShippingAddressSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateShippingAddressFragment target = this.target;
    // A null target means unbind already ran; this check stops a second call from touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShippingAddressConsignee = null;
    target.edtShippingAddressPhone = null;
    target.tvShippingAddressArea = null;
    target.edtShippingAddressDetail = null;
    target.btnShippingAddressSave = null;

    // The listeners are removed so the views no longer reach the fragment through their click
    // handlers.
    areaView.setOnClickListener(null);
    areaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
