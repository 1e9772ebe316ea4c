/*
 * Dialog whose one button opens MeActivity at its shipping address page, using the dialog's own
 * context, and then dismisses itself.
 */
package com.belvenor.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.belvenor.box.R;
import com.belvenor.box.me.MeActivity;

/**
 * package：com.belvenor.box.view.dialog
 * describe：alert提醒用户填写收货地址
 */
public class WriteAddressDialog extends Dialog implements View.OnClickListener {
    private Button addressButton;

    public WriteAddressDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_address);

        addressButton = findViewById(R.id.btn_write_address);
        addressButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The SHIPPING_ADDRESS constant selects which page MeActivity opens, and the launch
        // happens before the dialog is dismissed.
        MeActivity.start(getContext(), MeActivity.SHIPPING_ADDRESS);
        dismiss();
    }
}
