/*
 * Connects the address list screen to its model: each method issues one request through the model
 * with an anonymous observer that turns the reply into view calls. A reply whose code equals
 * STATUS_IDLE counts as success; any other code shows the server's message, and a transport error
 * shows a common loading-failure text. Setting the default and deleting do not change the list
 * themselves but ask the view to reload, which fetches the list again.
 */
package com.belvenor.box.me.shippingaddress;

import io.reactivex.Observer;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

/**
 * 收货地址的请求操作管理
 * <p>
 */

public class ShippingAddressPresenter implements ShippingAddressContract.Presenter {
    private ShippingAddressContract.Model model;
    private ShippingAddressContract.View view;

    public ShippingAddressPresenter(ShippingAddressContract.Model model, ShippingAddressContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadAddressList(String token) {
        //加载收货地址列表
        model.fetchAddressList(token, new Observer<ResultShippingAddress>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultShippingAddress t) {
                // Null data and zero-size data are both treated as no addresses and go to
                // showEmpty; one or more entries go to showList.
                if (t.getCode() == BoxConstants.STATUS_IDLE) {
                    if (t.getData()==null||t.getData().size()<1) {
                        //展示收货地址为空的图标
                        view.showEmpty();
                    } else {
                        //展示收货地址列表
                        view.showList(t.getData());
                    }
                } else {
                    view.showMessage(t.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only this error path logs the stack trace; the other two requests show the same
                // text without logging.
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setDefaultAddress(String token, int addressId, int isDefault) {
        model.setDefaultAddress(token, addressId, isDefault, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> t) {
                if (t.getCode() == BoxConstants.STATUS_IDLE) {
                    //展示默认地址 重新加载地址列表
                    view.reload();
                } else {
                    view.showMessage(t.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteAddress(String token, int addressId) {
        model.deleteAddress(token, addressId, new Observer<ResultContent<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ResultContent<String> t) {
                if (t.getCode() == BoxConstants.STATUS_IDLE) {
                    //删除成功 重新加载地址列表
                    view.reload();
                } else {
                    view.showMessage(t.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
