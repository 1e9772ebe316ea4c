/*
 * Dialog for binding a phone number to an account, worked in two steps that are driven by the
 * button's label. At first the label is the validation text, and a click asks the presenter to
 * send a code to the user's mobile. showBindInput then relabels the button with the bind text and
 * reveals the code field, and the next click passes the stored token and the typed code to the
 * presenter's bindPhone. showBinding, or an already bound user at creation, turns the button into
 * a disabled grey label. Both show methods use views found in onCreate, so the dialog must have
 * been created before either is called.
 */
package com.belvenor.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.me.MePresenter;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;

/**
 * package：com.belvenor.box.view.dialog
 * describe：绑定手机号dialog
 */
public class BindDialog extends Dialog implements View.OnClickListener {
    private MePresenter presenter;
    private ResultUserBind user;

    private Button validationButton;
    private EditText codeEdit;
    /**
     * Assigned in onCreate and null until the dialog is first shown.
     */
    private TextView idText, phoneText, tipsText, validationCodeLabel;
    private View dividerLine;


    public BindDialog(@NonNull Context context, MePresenter presenter, ResultUserBind user) {
        super(context, R.style.my_dialog);
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_bind);

        idText = findViewById(R.id.tv_jq_id);
        codeEdit = findViewById(R.id.edt_validation_code);
        validationCodeLabel = findViewById(R.id.tv_validation_code);
        phoneText = findViewById(R.id.tv_phone_num);
        tipsText = findViewById(R.id.tv_bind_tips);
        dividerLine = findViewById(R.id.view_divider_line_3);
        validationButton = findViewById(R.id.btn_validation);
        validationButton.setOnClickListener(this);

        // For an account that is already bound, the dialog opens in its final state: tips hidden
        // and the button greyed out and disabled.
        if (user.isBind()) {
            validationButton.setText(R.string.is_binding);
            tipsText.setVisibility(View.GONE);
            validationButton.setBackgroundColor(AppUtils.getColor(R.color.common_color_DDD));
            validationButton.setEnabled(false);
        }

        idText.setText(user.getJq_login_name());
        phoneText.setText(user.getMobile());
    }

    @Override
    public void onClick(View v) {
        // The current label decides the action. Any other label, such as the binding one, makes a
        // click do nothing.
        String result = validationButton.getText().toString();
        if (result.equals(AppUtils.getString(R.string.validation))) {
            // The mobile number comes from the user object passed at construction, not from an
            // input field.
            presenter.sendValidationCode(user.getMobile(), "4");
        } else if (result.equals(AppUtils.getString(R.string.bind))) {
            String token = AccountPrefs.getInstance().getToken();
            presenter.bindPhone(token, codeEdit.getText().toString());
        }
    }

    /**
     * 显示验证码输入框和绑定按钮
     */
    public void showBindInput() {
        validationButton.setText(R.string.bind);
        codeEdit.setVisibility(View.VISIBLE);
        validationCodeLabel.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正在绑定
     */
    public void showBinding() {
        validationButton.setText(R.string.is_binding);
        validationButton.setBackgroundColor(AppUtils.getColor(R.color.common_color_DDD));
        validationButton.setEnabled(false);
        codeEdit.setVisibility(View.GONE);
        validationCodeLabel.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }
}
