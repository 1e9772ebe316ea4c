/*
 * Drives the create/edit shipping address screen: it sends save and update requests to the model
 * and reports the result to the view, and it builds a three-level province, city and district
 * picker from three JSON assets. The first showAreaPicker call shows a progress dialog and parses
 * the assets on a new thread into index-aligned name and CityBean lists. That thread posts
 * MSG_SUCCESS or MSG_FAILURE to the handler, which dismisses the dialog and then either builds and
 * shows the picker or shows a toast. Later calls reuse the built picker, and a selection maps the
 * three wheel indexes back to ids and a joined area string for the view.
 */
package com.belvenor.box.me.shippingaddress.create;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.CityBean;
import com.belvenor.box.bean.RequestShippingAddress;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class AddressPickerPresenter implements CreateShippingAddressContract.Presenter {

    /**
     * Message codes the parsing thread posts to the handler; parseCityList posts MSG_FAILURE once
     * for each asset that fails.
     */
    private final static int MSG_SUCCESS = 1;
    private final static int MSG_FAILURE = 2;

    private OptionsPickerView pickerView;

    /**
     * Name lists fed to the picker wheels as provinceNames[p], cityNames[p][c] and
     * districtNames[p][c][d], kept index-aligned with the CityBean lists below so a wheel position
     * reads a name here and an id there.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    private ArrayList<CityBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> districts = new ArrayList<>();

    private ProgressDialog progressDialog;

    /**
     * Bound to the looper of the thread that constructs the presenter, so buildPicker and the
     * toast run there and not on the parsing thread; the dialog is dismissed for either outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            switch (msg.what) {
                case MSG_SUCCESS:
                    //创建选择器
                    buildPicker();
                    break;
                case MSG_FAILURE:
                    Toast.makeText(context, "解析失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private CreateShippingAddressContract.Model model;

    private CreateShippingAddressContract.View view;
    private Context context;

    public AddressPickerPresenter(CreateShippingAddressContract.View view, Context context) {
        model = new CreateShippingAddressModel();
        this.view = view;
        this.context = context;
    }

    @Override
    public void showAreaPicker() {
        // pickerView stays null until a successful parse has been handled, so this branch parses
        // and the other reuses the built picker.
        if (pickerView == null) {
            progressDialog = ProgressDialog.show(context, "请稍等", "数据解析中...");
            //在子线程中解析数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadAddressData();
                }
            }).start();
        } else {
            pickerView.show();
        }
    }

    @Override
    public void createAddress(RequestShippingAddress address) {
        // The raw Observer result is cast to ResultContent; a code equal to
        // BoxConstants.STATUS_IDLE counts as saved, any other code shows the returned message, and
        // a stream error shows the generic failure string.
        model.createAddress(address, new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                ResultContent<ResultShippingAddress.DataBean> resultStatus = (ResultContent<ResultShippingAddress.DataBean>) o;
                handleResult(resultStatus);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }

            private void handleResult(ResultContent<ResultShippingAddress.DataBean> resultStatus) {
                if (resultStatus.getCode() == (BoxConstants.STATUS_IDLE)) {
                    view.onSaveSuccess();
                } else {
                    view.showMessage(resultStatus.getMessage());
                }
            }
        });
    }

    @Override
    public void updateAddress(RequestShippingAddress address) {
        // Same result handling as createAddress, routed to the model's update call instead.
        model.updateAddress(address, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                ResultContent<ResultShippingAddress.DataBean> resultStatus = (ResultContent<ResultShippingAddress.DataBean>) o;
                handleResult(resultStatus);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }

            private void handleResult(ResultContent<ResultShippingAddress.DataBean> resultStatus) {
                if (resultStatus.getCode() == (BoxConstants.STATUS_IDLE)) {
                    view.onSaveSuccess();
                } else {
                    view.showMessage(resultStatus.getMessage());
                }
            }
        });
    }

    private void buildPicker() {
        // 三级联动效果
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three wheel indexes address both the name lists and the CityBean lists,
                // because loadAddressData appends to them in the same order.
                String province = provinceNames.get(options1);
                String city = cityNames.get(options1).get(options2);
                String district = districtNames.get(options1).get(options2).get(options3);
                // Names are joined with no separator, e.g. province, city and district names
                // become one string.
                String area = province + city + district;
                int provinceId = provinces.get(options1).getId();
                int cityId = cities.get(options1).get(options2).getId();
                int districtId = districts.get(options1).get(options2).get(options3).getId();
                // Equal ids arise because loadAddressData stores a city that has no districts as
                // its own single district.
                if (cityId == districtId) {  //城市下没有区县时区县ID置0
                    districtId = 0;
                }
                view.onAreaSelected(provinceId, cityId, districtId, area);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Hands over the three nested lists so that each wheel's options follow the selection on
        // the wheel to its left.
        pickerView.setPicker(provinceNames, cityNames, districtNames);
        pickerView.show();
    }

    /**
     * 解析省市区数据
     */
    private void loadAddressData() {
        // Each asset is read fully into one string before any parsing starts.
        String address_province = readAsset(context, "province.json");
        String address_city = readAsset(context, "city.json");
        String address_district = readAsset(context, "district.json");

        // A failed parse has already posted MSG_FAILURE and returned null, so the method stops
        // without filling the lists or posting success.
        provinces = parseCityList(address_province);
        ArrayList<CityBean> detailCities = parseCityList(address_city);
        ArrayList<CityBean> detailDistricts = parseCityList(address_district);
        if (provinces == null || detailCities == null || detailDistricts == null) {
            return;
        }


        // 遍历省
        for (int i = 0; i < provinces.size(); i++) {
            //省名称列表
            provinceNames.add(provinces.get(i).getFullname());
            //该省的城市列表
            ArrayList<CityBean> cs = new ArrayList<>();
            //获取的城市名
            ArrayList<String> cns = new ArrayList<>();
            //创建遍历结果
            ArrayList<ArrayList<CityBean>> areas = new ArrayList<>();
            ArrayList<ArrayList<String>> arns = new ArrayList<>();
            //根据省获取城市
            //开始下标
            int ca_b = provinces.get(i).getCidx_begin();
            //结束下标
            int ca_e = provinces.get(i).getCidx_end();
            //遍历获取城市
            for (int c = ca_b; c <= ca_e; c++) {
                // cidx_begin and cidx_end are inclusive indexes into the flat city list, e.g. 3
                // and 5 take cities 3, 4 and 5 for this province.
                cns.add(detailCities.get(c).getFullname());
                cs.add(detailCities.get(c));
            }

            //遍历城市获取所辖区县，没有区县时以城市自身代替
            for (int j = 0; j < cs.size(); j++) {
                // This local shadows the districtNames field only inside the city loop; the add
                // after that loop goes to the field.
                ArrayList<String> districtNames = new ArrayList<>();
                ArrayList<CityBean> districtList = new ArrayList<>();
                //城市数据
                CityBean cItem = cs.get(j);
                // A begin index of -1 marks a city with no districts; otherwise begin through end,
                // inclusive, select entries from the flat district list.
                if (cItem.getCidx_begin() != -1) {
                    int dcb = cItem.getCidx_begin();
                    int dce = cItem.getCidx_end();
                    for (int a = dcb; a <= dce; a++) {
                        String da = detailDistricts.get(a).getFullname();
                        districtNames.add(da);
                        districtList.add(detailDistricts.get(a));
                    }
                } else {
                    // The city stands in as its only district, so the third wheel has one entry
                    // and the selected city and district ids match.
                    districtNames.add(cns.get(j));
                    districtList.add(cs.get(j));
                }
                arns.add(districtNames);
                areas.add(districtList);
            }

            // Appending once per province, in province order, keeps all six lists aligned by
            // province index.
            cityNames.add(cns);
            cities.add(cs);
            districtNames.add(arns);
            districts.add(areas);
        }
        // Posted only after every list is filled, so the handler never builds the picker from
        // partial data.
        handler.sendEmptyMessage(MSG_SUCCESS);
    }

    /**
     * 读取assets中指定文件的内容
     */
    private String readAsset(Context context, String fileName) {
        // Lines are joined without separators; on IOException the trace is printed and whatever
        // text was read so far is returned.
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                am.open(fileName)))) {
            String next;
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 解析城市列表JSON数据
     */
    private ArrayList<CityBean> parseCityList(String cityListJson) {
        ArrayList<CityBean> cityList = new ArrayList<CityBean>();
        try {
            // Each element is turned back into JSON text and mapped to a CityBean by Gson; a
            // non-object element makes optJSONObject return null, so toString throws and the catch
            // below handles it.
            JSONArray list =  new JSONArray(cityListJson);
            Gson gson = new Gson();
            int len = list.length();
            for (int i = 0; i < len; i++) {
                String objStr = list.optJSONObject(i).toString();
                CityBean cb = gson.fromJson(objStr, CityBean.class);
                cityList.add(cb);
            }
        } catch (Exception e1) {
            // On any parse error null is returned and MSG_FAILURE is posted to
            // show the retry toast.
            e1.printStackTrace();
            handler.sendEmptyMessage(MSG_FAILURE);
            return null;
        }
        return cityList;
    }
}
