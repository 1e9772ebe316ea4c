/*
 * Debounced click handler that forwards each accepted click to back() on the
 * GameGiftPackDetailsActivity given to its constructor, so quick repeated taps before the debounce
 * resets are dropped.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {

    private final GameGiftPackDetailsActivity target;

    BackClickListener(GameGiftPackDetailsActivity_ViewBinding binding, GameGiftPackDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back();
    }
}
