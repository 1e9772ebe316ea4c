/*
 * Dialog with a single button that opens the task center page in the app's web view activity and
 * then closes itself.
 */
package com.belvenor.box.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.belvenor.box.R;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.util.AppUtils;

/**
 * package：com.belvenor.box.view.dialog
 * describe：没有足够e币的弹窗
 */
public class GetECoinDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private Button getButton;

    public GetECoinDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
        // The context is cast, so this dialog must be created with an Activity; any other context
        // throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_get_e_coin);

        getButton = findViewById(R.id.btn_get_e_coin);
        getButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 任务中心
        WebViewActivity.start(activity, "https://app.example/h5/task_list.html", AppUtils.getString(R.string.task_center));
        dismiss();
    }
}
