package com.belvenor.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.ClipboardUtil;

/**
 * package：com.belvenor.box.view.dialog
 * describe：qq群的福利弹窗
 */
public class GroupWelfareDialog extends Dialog implements View.OnClickListener {
    private TextView nameText, codeText, contentText;
    private Button copyButton;

    public GroupWelfareDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_group_welfare);

        nameText = findViewById(R.id.tv_group_name);
        codeText = findViewById(R.id.tv_group_code);
        contentText = findViewById(R.id.tv_group_content);
        copyButton = findViewById(R.id.btn_copy);

        // Without a group number, the tip text is shown in place of the code.
        if (TextUtils.isEmpty(UserState.qqGroupNumber)) {
            codeText.setText(R.string.no_qq_group_tips);
        } else {
            codeText.setText(UserState.qqGroupNumber);
        }
        // The copy button is the only registered view, so onClick does not check v.
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This copies whatever the code field shows, so with no group number the tip text is what
        // goes to the clipboard.
        ClipboardUtil.copyToClipboard(codeText.getText().toString());
        dismiss();
    }
}
