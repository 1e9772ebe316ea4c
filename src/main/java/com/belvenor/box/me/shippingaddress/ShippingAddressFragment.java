/*
 * Lists the signed-in user's shipping addresses and opens the create/edit screen. The fragment
 * builds a presenter from a new model and itself as the view, reads the token from account prefs
 * and asks the presenter to load. The presenter answers through showEmpty, showList, showMessage
 * or reload. Loaded beans are copied into the list the adapter was built on, so positions from
 * child clicks index the same data. Loading runs on view creation and again on every resume, so
 * the list is fetched again after returning from the screen opened by startForResultWithAddress.
 */
package com.belvenor.box.me.shippingaddress;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 * <p>
 */
public class ShippingAddressFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,ShippingAddressContract.View {
    private static final String TAG = ShippingAddressFragment.class.getSimpleName();
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.rv_shipping_address)
    RecyclerView rvShippingAddress;
    @BindView(R.id.tv_shipping_address_tips)
    TextView tvShippingAddressTips;
    @BindView(R.id.btn_shipping_address)
    Button btnShippingAddress;

    //用户登录的token
    private String token;
    private ShippingAddressAdapter adapter;
    /**
     * This is the adapter's backing list; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the current data.
     */
    private List<ResultShippingAddress.DataBean> addressList = new ArrayList<>();
    private ShippingAddressPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_shipping_address, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before loadAddresses below, which calls it.
        presenter = new ShippingAddressPresenter(new ShippingAddressModel(),this);
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShippingAddressAdapter(addressList);
        adapter.bindToRecyclerView(rvShippingAddress);
        //观察item的点击
        adapter.setOnItemChildClickListener(this);
        loadAddresses();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.shipping_address_manage);
        loadAddresses();
    }

    private void loadAddresses() {
        // The token is re-read on every load rather than cached once, and is also kept in the
        // field.
        token = AccountPrefs.getInstance().getToken();
        presenter.loadAddressList(token);
    }

    @OnClick(R.id.btn_shipping_address)
    public void onViewClicked() {
        // A null address makes the create screen add a new address instead of editing one.
        MeActivity.startForResultWithAddress(activity, MeActivity.CREATE_SHIPPING_ADDRESS, null);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showEmpty() {
        //显示添加地址
        tvShippingAddressTips.setVisibility(View.VISIBLE);
        btnShippingAddress.setVisibility(View.VISIBLE);
        rvShippingAddress.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<ResultShippingAddress.DataBean> list) {
        // Clearing and adding keeps the same list object the adapter holds, and
        // notifyDataSetChanged below then redraws all rows.
        addressList.clear();
        addressList.addAll(list);
        //显示收货地址列表
        tvShippingAddressTips.setVisibility(View.GONE);
        btnShippingAddress.setVisibility(View.GONE);
        rvShippingAddress.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        loadAddresses();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_shipping_address_edit:
                //如果是编辑操作 跳转到编辑地址界面
                MeActivity.startForResultWithAddress(activity, MeActivity.CREATE_SHIPPING_ADDRESS, addressList.get(position));
                break;
        }

    }

}
