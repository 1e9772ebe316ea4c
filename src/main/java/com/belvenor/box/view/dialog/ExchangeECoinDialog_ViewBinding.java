/*
 * Binding class for ExchangeECoinDialog, in the form that ButterKnife's bind looks up by name. It
 * fills the dialog's two text fields and routes confirm and close clicks to the dialog's methods.
 * unbind undoes all of this and may run only once.
 */
package com.belvenor.box.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * package：com.belvenor.box.view.dialog
 * describe：{@link ExchangeECoinDialog}
 */
public class ExchangeECoinDialog_ViewBinding implements Unbinder {

    private ExchangeECoinDialog target;

    private View confirmView;
    private View closeView;

    @UiThread
    public ExchangeECoinDialog_ViewBinding(ExchangeECoinDialog target) {
        // Uses the window's decor view as the root in which all views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeECoinDialog_ViewBinding(final ExchangeECoinDialog target, View source) {
        this.target = target;
        // The required lookups throw if a view with the id is missing or has the wrong type,
        // naming the field or method in the message.
        target.mConsumeECoinTv = Utils.findRequiredViewAsType(source, R.id.tv_gl_consume_e_coin,
                "field 'mConsumeECoinTv'", TextView.class);
        target.mRemainingECoinTv = Utils.findRequiredViewAsType(source, R.id.tv_gl_remaining_e_coin,
                "field 'mRemainingECoinTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_common_confirm, "method 'confirm'");
        confirmView = view;
        // DebouncingOnClickListener ignores clicks that follow a handled one until a later
        // main-thread pass re-enables them, so a quick double tap does not run confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gl_close_dialog, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeECoinDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsumeECoinTv = null;
        target.mRemainingECoinTv = null;
        // Listeners are removed so the views no longer hold references back to the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
