package com.belvenor.box.me.shippingaddress;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;

import java.util.List;

/**
 * 收货地址接口
 * <p>
 */
public interface ShippingAddressContract {
    //逻辑操作处理
    interface Presenter{
        //加载地址列表
        void loadAddressList(String token);
        //设置默认地址
        void setDefaultAddress(String token,int addressId,int isDefault);
        //删除地址
        void deleteAddress(String token,int addressId);
    }
    //请求数据
    interface Model{
        //加载全部收货地址
        void fetchAddressList(String token,Observer<ResultShippingAddress> callback);
        //设置默认地址
        void setDefaultAddress(String token,int addressId,int isDefault,Observer<ResultContent<String>> callback);
        //删除地址
        void deleteAddress(String token,int addressId,Observer<ResultContent<String>> callback);
    }
    //展示结果
    interface View{
        //显示请求结果
        void showMessage(String terms);
        //显示没有收货地址的提示
        void showEmpty();
        //展示有收货地址的列表
        void showList(List<ResultShippingAddress.DataBean> list);
        //重新加载收货地址
        void reload();
    }

}
