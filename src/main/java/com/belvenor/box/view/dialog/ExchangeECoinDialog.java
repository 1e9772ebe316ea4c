/*
 * Confirmation dialog for spending e-coins. It shows the amount to be spent with its unit and the
 * user's current balance, and reports a confirmation to the caller's listener. ButterKnife.bind
 * fills the two text views and wires the confirm and close buttons to the methods below.
 */
package com.belvenor.box.view.dialog;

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

/**
 * package：com.belvenor.box.view.dialog
 * describe：e币兑换的弹窗
 */
public class ExchangeECoinDialog extends Dialog {

    @BindView(R.id.tv_gl_consume_e_coin)
    TextView mConsumeECoinTv;
    @BindView(R.id.tv_gl_remaining_e_coin)
    TextView mRemainingECoinTv;

    private OnConfirmListener listener;
    private String consumeText;

    public ExchangeECoinDialog(@NonNull Context context, String consumeText, OnConfirmListener listener) {
        super(context, R.style.my_dialog);
        this.consumeText = consumeText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_exchange_e_coin);
        ButterKnife.bind(this);
        // Neither the back key nor a tap outside dismisses it, so only confirm or close can end
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mRemainingECoinTv.setText(UserState.coinCount);
        mConsumeECoinTv.setText(consumeText + AppUtils.getString(R.string.gl_e_coin));
    }

    @OnClick(R.id.btn_common_confirm)
    public void confirm() {
        // With a null listener, confirm behaves the same as close.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }


    @OnClick(R.id.iv_gl_close_dialog)
    public void close() {
        dismiss();
    }

    /**
     * Called once for each confirm click, before the dialog is dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
