/*
 * Sends create and update requests for a shipping address. Each method spreads the request bean's
 * token, name, mobile, region ids and detail into a shop API call and subscribes the caller's
 * observer through RxUtil.subscribeResult.
 */
package com.belvenor.box.me.shippingaddress.create;

import io.reactivex.Observer;

import com.belvenor.box.bean.RequestShippingAddress;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

/**
 * 创建收货地址处理
 * <p>
 */

public class CreateShippingAddressModel implements CreateShippingAddressContract.Model {
    @Override
    public void createAddress(RequestShippingAddress requestBody, Observer<ResultContent<ResultShippingAddress.DataBean>> callback) {
        // The area id may be null here when the form had no separate area.
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().addShippingAddress(requestBody.getToken(),
                requestBody.getName(), requestBody.getMobile(), requestBody.getProvince_id(), requestBody.getCity_id(),
                requestBody.getArea_id(), requestBody.getDetail_info()), callback);

    }

    @Override
    public void updateAddress(RequestShippingAddress requestBody, Observer<ResultContent<ResultShippingAddress.DataBean>> callback) {
        // Update differs from create only by passing the address id first.
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().updateShippingAddress(requestBody.getId(), requestBody.getToken(),
                requestBody.getName(), requestBody.getMobile(), requestBody.getProvince_id(), requestBody.getCity_id(),
                requestBody.getArea_id(), requestBody.getDetail_info()), callback);
    }
}
