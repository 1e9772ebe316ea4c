package com.belvenor.box.me.shippingaddress;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @Test
    public void addressIsCreatedWithThePickerThenEdited() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        main.findViewById(R.id.rl_me_shipping).performClick();
        ActivityController<MeActivity> listController = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MeActivity list = listController.get();
        TestEnv.waitFor(() -> TestEnv.screenText(list).contains("暂无收货地址"));

        TestEnv.click(list.findViewById(R.id.btn_shipping_address));
        MeActivity form = Robolectric.buildActivity(MeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("新建收货地址", ((TextView) form.findViewById(R.id.tv_toolbar)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_shipping_address_consignee)).setText("张三");
        ((EditText) form.findViewById(R.id.edt_shipping_address_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edt_shipping_address_detail)).setText("体育西路1号");
        TestEnv.click(form.findViewById(R.id.tv_shipping_address_area));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) wheel(picker.getWindow().getDecorView()).getParent()).getChildAt(2)).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.tv_shipping_address_area)).getText().toString());
        TestEnv.click(form.findViewById(R.id.btn_shipping_address_save));
        TestEnv.waitFor(form::isFinishing);

        listController.pause().resume();
        TestEnv.waitFor(() -> TestEnv.screenText(list).contains("张三\n13912345678\n广东省广州市天河区  体育西路1号"));
        RecyclerView rows = list.findViewById(R.id.rv_shipping_address);
        TestEnv.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shipping_address_edit));
        MeActivity edit = Robolectric.buildActivity(MeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) edit.findViewById(R.id.tv_shipping_address_area)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_shipping_address_detail)).setText("体育西路2号");
        TestEnv.click(edit.findViewById(R.id.btn_shipping_address_save));
        TestEnv.waitFor(edit::isFinishing);
        listController.pause().resume();
        TestEnv.waitFor(() -> TestEnv.screenText(list).contains("广东省广州市天河区  体育西路2号"));
    }

    @Test
    public void formWithoutConsigneeShowsTheServersMessage() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity.startForResultWithAddress(main, MeActivity.CREATE_SHIPPING_ADDRESS, null);
        MeActivity form = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestEnv.click(form.findViewById(R.id.btn_shipping_address_save));
        TestEnv.waitFor(() -> "请填写收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
