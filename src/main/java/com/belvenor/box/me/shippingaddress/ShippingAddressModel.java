/*
 * Performs the address data requests by handing each shop API call, together with the caller's
 * observer, to RxUtil. The list fetch goes through subscribeData, while setting the default and
 * deleting go through subscribeResult. Results and errors reach the presenter only through that
 * observer.
 */
package com.belvenor.box.me.shippingaddress;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * 收货地址操作
 * <p>
 */

public class ShippingAddressModel implements ShippingAddressContract.Model {
    @Override
    public void fetchAddressList(String token, Observer<ResultShippingAddress> callback) {
        RxUtil.subscribeData(ApiClient.getInstance().getShopApi().getShippingAddressList(token), callback);
    }

    @Override
    public void setDefaultAddress(String token, int addressId, int isDefault, Observer<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().setDefaultShippingAddress(token, addressId, isDefault), callback);
    }

    @Override
    public void deleteAddress(String token, int addressId, Observer<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().deleteShippingAddress(token,addressId),callback);
    }
}
