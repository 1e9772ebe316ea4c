/*
 * Declares the three roles of the create/edit address screen. The view shows messages, receives
 * the picked area and closes on save. The presenter creates or updates an address and opens the
 * area picker. The model sends the create and update requests.
 */
package com.belvenor.box.me.shippingaddress.create;

import io.reactivex.Observer;

import com.belvenor.box.bean.RequestShippingAddress;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;

/**
 * 创建收货地址接口
 * <p>
 */
public interface CreateShippingAddressContract {
    //View
    interface View{
        void showMessage(String msg);
        //选择收货地址后的回调
        void onAreaSelected(int provinceId,int cityId,int areaId,String str);
        /**
         * Called after a create or update succeeds; the fragment shown here closes itself in
         * response.
         */
        void onSaveSuccess();
    }
    //Presenter
    interface Presenter{
        //交给Presenter 处理地址的创建
        void createAddress(RequestShippingAddress requestBody);
        //交给Presenter 处理地址的更新
        void updateAddress(RequestShippingAddress requestBody);
        //点击选择地区时调用
        void showAreaPicker();
    }
    //Model
    interface Model{
        //创建收货地址
        void createAddress(RequestShippingAddress requestBody, Observer<ResultContent<ResultShippingAddress.DataBean>> callback);
        //更新收货地址
        void updateAddress(RequestShippingAddress requestBody, Observer<ResultContent<ResultShippingAddress.DataBean>> callback);
    }
}
