/*
 * Binds each shipping address bean to one row of the address list layout, showing recipient name,
 * phone and a one-line address. The edit icon is registered as a child click, so the hosting list
 * screen receives taps on it with the row position.
 */
package com.belvenor.box.me.shippingaddress;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultShippingAddress;

import java.util.List;

/**
 * 收货地址列表适配器
 * <p>
 */
public class ShippingAddressAdapter extends BaseQuickAdapter<ResultShippingAddress.DataBean,BaseViewHolder> {

    public ShippingAddressAdapter(@Nullable List<ResultShippingAddress.DataBean> data) {
        super(R.layout.me_fragment_shipping_address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultShippingAddress.DataBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ResultShippingAddress.DataBean bean) {
        // Province, city and area names are joined with no separator, then two spaces come before
        // the detail; for example A, B, C and detail D give "ABC  D".
        String info = bean.getProvince_name() + bean.getCity_name()+bean.getArea_name()+"  "+bean.getDetail_info();
        helper.setText(R.id.tv_shipping_address_name,bean.getRealname())
                .setText(R.id.tv_shipping_address_phone,bean.getMobile())
                .setText(R.id.tv_shipping_address,info)
                .addOnClickListener(R.id.iv_shipping_address_edit);
    }
}
