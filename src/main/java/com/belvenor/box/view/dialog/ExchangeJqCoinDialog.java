/*
 * Dialog for choosing how many platform coins to exchange and then sending the request. onCreate
 * shows the balance and the daily limit along with what remains of it, computed once as the limit
 * minus what has already been spent. A TextWatcher keeps the amount field a whole number no larger
 * than that remainder. The minus and plus buttons change the amount by one, and the exchange
 * button passes the stored token and the amount to the presenter.
 */
package com.belvenor.box.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.config.UserState;
import com.belvenor.box.me.MePresenter;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;

/**
 * package：com.belvenor.box.view.dialog
 * describe：兑换jq平台币dialog
 */
@SuppressLint("SetTextI18n")
public class ExchangeJqCoinDialog extends Dialog implements View.OnClickListener {
    private TextView coinText, subtractButton, addButton, tipsText;
    private EditText numEdit;
    private Button exchangeButton;

    private MePresenter presenter;

    public ExchangeJqCoinDialog(@NonNull Context context, MePresenter presenter) {
        super(context, R.style.my_dialog);
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_exchange);

        coinText = findViewById(R.id.tv_jq_coin);
        subtractButton = findViewById(R.id.tv_exchange_subtract);
        addButton = findViewById(R.id.tv_exchange_add);
        numEdit = findViewById(R.id.edt_exchange_num);
        tipsText = findViewById(R.id.tv_exchange_tips);
        exchangeButton = findViewById(R.id.btn_exchange);

        coinText.setText(UserState.platformCoinCount + "");
        // Captured once at creation, so later changes to the shared counters do not reach an open
        // dialog. For example, a limit of 10 and a cost of 4 leave 6.
        final int remaining = UserState.dailyPlatformCoinLimit - UserState.dailyPlatformCoinCost;
        tipsText.setText(String.format(AppUtils.getString(R.string.exchange_jq_coin_limit), UserState.dailyPlatformCoinLimit + "", remaining + ""));
        // Places the cursor at the end of the field's starting text.
        numEdit.setSelection(numEdit.length());
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 判断不可输入大于上限的数字、开头不可输入0
                if (TextUtils.isEmpty(s)) {
                    // Each setText inside this watcher runs the watcher again. The rules stop
                    // changing the text once it satisfies them, which ends the recursion.
                    numEdit.setText("0");
                    numEdit.setSelection(numEdit.length());
                } else {
                    int num = Integer.valueOf(s.toString());
                    // With a remainder of 6, typing 12 becomes 6. Clearing the field gives 0, and
                    // typing 3 after that 0 gives 03, which the leading-zero rule turns into 3.
                    if (num > remaining) {
                        numEdit.setText(remaining + "");
                        numEdit.setSelection(numEdit.length());
                    }
                    if (s.length() > 1 && s.toString().charAt(0) == '0') {
                        numEdit.setText(s.toString().substring(1, s.length()));
                        numEdit.setSelection(numEdit.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(numEdit.getText())) {
            int num = Integer.valueOf(numEdit.getText().toString());
            switch (v.getId()) {
                case R.id.tv_exchange_subtract:
                    // The amount never goes below zero.
                    if (num > 0) {
                        numEdit.setText((num - 1) + "");
                        numEdit.setSelection(numEdit.length());
                    }
                    break;
                case R.id.tv_exchange_add:
                    // There is no upper check here; the watcher clamps the new text instead. With
                    // a remainder of 6, pressing plus at 6 sets 7, which is put back to 6.
                    numEdit.setText((num + 1) + "");
                    numEdit.setSelection(numEdit.length());
                    break;
                case R.id.btn_exchange:
                    String token = AccountPrefs.getInstance().getToken();
                    // Sends whatever amount is shown, including zero.
                    presenter.exchangeJqCoin(token, num);
                    break;
            }
        }
    }
}
