/*
 * Butterknife click listener that forwards a debounced click to the dialog's confirm(); repeats
 * before the base re-enables clicks are dropped.
 */
package com.belvenor.box.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeConfirmClickListener extends DebouncingOnClickListener {

    private final ExchangeGiftPackDialog target;

    ExchangeConfirmClickListener(ExchangeGiftPackDialog_ViewBinding binding, ExchangeGiftPackDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.confirm();
    }
}
