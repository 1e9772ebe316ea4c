/*
 * Butterknife click listener that forwards a debounced click to the dialog's close(); repeats
 * before the base re-enables clicks are dropped.
 */
package com.belvenor.box.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeCloseClickListener extends DebouncingOnClickListener {

    private final ExchangeGiftPackDialog target;

    ExchangeCloseClickListener(ExchangeGiftPackDialog_ViewBinding binding, ExchangeGiftPackDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.close();
    }
}
