/*
 * Form for adding a new shipping address or editing an existing one. An address bean passed
 * through newInstance arguments switches it to edit mode and prefills the fields and area ids; a
 * null bean means create. Tapping the area text hides the keyboard and asks the presenter for a
 * picker, which reports back through onAreaSelected. Tapping save builds a request from the form
 * and the stored ids and sends it as a create or an update. onSaveSuccess leaves the screen.
 */
package com.belvenor.box.me.shippingaddress.create;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.RequestShippingAddress;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.ToastUtil;

/**
 * 添加收货地址
 * <p>
 */
public class CreateShippingAddressFragment extends BaseFragment implements CreateShippingAddressContract.View {
    public static final String TAG = "shippingAddressInfo";
    @BindView(R.id.edt_shipping_address_consignee)
    EditText edtShippingAddressConsignee;
    @BindView(R.id.edt_shipping_address_phone)
    EditText edtShippingAddressPhone;
    @BindView(R.id.tv_shipping_address_area)
    TextView tvShippingAddressArea;
    @BindView(R.id.edt_shipping_address_detail)
    EditText edtShippingAddressDetail;
    @BindView(R.id.btn_shipping_address_save)
    Button btnShippingAddressSave;

    /**
     * Holds the bean being edited, or null for a new address; its id is copied into update
     * requests.
     */
    private ResultShippingAddress.DataBean address;
    //标记是添加新地址还是编辑地址
    private boolean isNewAddress;

    private AddressPickerPresenter presenter;

    //省市区的id
    private int provinceId;
    /**
     * The province, city and area ids stay 0 until an area is picked or an edited address supplies
     * them.
     */
    private int cityId;
    private int areaId;

    /**
     * Create the fragment through this method: onCreate reads the argument bundle without a null
     * check, so a plain constructor would fail there.
     */
    public static CreateShippingAddressFragment newInstance(ResultShippingAddress.DataBean address) {
        CreateShippingAddressFragment fragment = new CreateShippingAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = getArguments().getParcelable(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_shipping_address_create, container, false);
        ButterKnife.bind(this, view);
        if (address != null) {
            //填充收货地址
            isNewAddress = false;
            // Copying the stored ids lets an edited address be saved unchanged without reopening
            // the picker.
            provinceId = address.getProvince_id();
            cityId = address.getCity_id();
            areaId = address.getArea_id();
            edtShippingAddressConsignee.setText(address.getRealname());
            edtShippingAddressPhone.setText(address.getMobile());
            edtShippingAddressDetail.setText(address.getDetail_info());
            String area = address.getProvince_name() + address.getCity_name() + address.getArea_name();
            tvShippingAddressArea.setText(area);
        } else {
            //新增地址
            isNewAddress = true;
        }
        setToolbarTitle(isNewAddress ? R.string.shipping_address_create : R.string.shipping_address_modify);
        // The same presenter object handles the area picker and both save calls, with this
        // fragment as its view.
        presenter = new AddressPickerPresenter(this, getContext());
        return view;
    }

    @OnClick({R.id.tv_shipping_address_area, R.id.btn_shipping_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shipping_address_area:
                KeyboardUtil.hideKeyboard(activity);
                presenter.showAreaPicker();
                break;
            case R.id.btn_shipping_address_save:
                // The mode is fixed when the view is created, from whether an address was passed,
                // not from the form contents.
                if (isNewAddress) {
                    presenter.createAddress(buildRequest());
                } else {
                    presenter.updateAddress(buildRequest());
                }
                break;
        }
    }


    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onAreaSelected(int provinceId, int cityId, int areaId, String area) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        // The display string from the picker is used as is and replaces any prefilled area text.
        tvShippingAddressArea.setText(area);
    }

    @Override
    public void onSaveSuccess() {
        goBack();
    }

    private RequestShippingAddress buildRequest() {
        RequestShippingAddress requestShippingAddress = new RequestShippingAddress();
        requestShippingAddress.setToken(AccountPrefs.getInstance().getToken());
        requestShippingAddress.setName(edtShippingAddressConsignee.getText().toString());
        requestShippingAddress.setMobile(edtShippingAddressPhone.getText().toString());
        // Ids become strings by concatenation; for example, 0 becomes "0" when no area was picked.
        requestShippingAddress.setProvince_id(provinceId + "");
        requestShippingAddress.setCity_id(cityId + "");
        // An area id equal to the city id, or 0, is sent as null: city 12 with area 12 sends no
        // area, while city 12 with area 35 sends "35".
        if (cityId == areaId || areaId == 0) {
            //没有区
            requestShippingAddress.setArea_id(null);
        } else {
            requestShippingAddress.setArea_id(areaId + "");
        }
        requestShippingAddress.setDetail_info(edtShippingAddressDetail.getText().toString());
        // Only an edited address carries an id; a new one leaves it unset.
        if (address != null) {
            requestShippingAddress.setId(address.getId());
        }
        return requestShippingAddress;
    }
}
