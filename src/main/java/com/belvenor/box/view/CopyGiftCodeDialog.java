/*
 * A modal dialog that shows a gift code after a localized label and closes through its confirm
 * button. onCreate inflates the layout and lets ButterKnife bind the text view and label string,
 * then writes the label and the code passed to the constructor; cancelling by an outside touch or
 * by back is turned off.
 */
package com.belvenor.box.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;

public class CopyGiftCodeDialog extends Dialog {

    @BindView(R.id.gl_gift_code_tv)
    TextView mGiftCodeTv;
    @BindString(R.string.gl_gift_code_lable)
    String mGiftCodeLable;
    private String giftCode;

    public CopyGiftCodeDialog(@NonNull Context context, String giftCode) {
        super(context, R.style.my_dialog);
        this.giftCode = giftCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gl_dialog_copy_gift_code);
        // Binding must come before the setText below, or mGiftCodeTv and mGiftCodeLable would
        // still be null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Plain string concatenation, so a null giftCode shows as the text "null".
        mGiftCodeTv.setText(mGiftCodeLable + giftCode);
    }

    @OnClick(R.id.common_confirm_btn)
    public void confirm() {
        dismiss();
    }

}
