/*
 * A modal dialog asking the user to confirm spending an amount of e-coins on a gift pack, showing
 * the cost and the balance held in UserState. The caller supplies the amount and an optional
 * ConfirmListener. confirm() notifies the listener and then dismisses, while close() dismisses
 * without notifying. Cancelling by an outside touch or by back is turned off, so the user leaves
 * through one of these two buttons.
 */
package com.belvenor.box.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

public class ExchangeGiftPackDialog extends Dialog {

    @BindView(R.id.gl_consume_e_coin_tv)
    TextView mConsumeECoinTv;
    @BindView(R.id.gl_remaining_e_coin_tv)
    TextView mRemainingECoinTv;
    private String amount;
    private ConfirmListener listener;

    public ExchangeGiftPackDialog(@NonNull Context context, String amount, ConfirmListener listener) {
        super(context, R.style.my_dialog);
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gl_dialog_exchange_gift_pack);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The balance is read once at creation. Later changes to UserState.coinCount do not
        // refresh this view.
        mRemainingECoinTv.setText(UserState.coinCount);
        // The amount is joined directly to the localized unit text, for example "50" followed by
        // the unit string.
        mConsumeECoinTv.setText(amount + AppUtils.getString(R.string.gl_e_coin));
    }

    @OnClick(R.id.common_confirm_btn)
    public void confirm() {
        // A null listener is allowed, and the dialog then just dismisses.
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.gl_close_dialog_iv)
    public void close() {
        dismiss();
    }

    /**
     * Called from confirm() on a confirm-button click, before the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

}
