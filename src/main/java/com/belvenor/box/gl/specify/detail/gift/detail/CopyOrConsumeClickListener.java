/*
 * Debounced click handler that forwards each accepted click to copyOrComesume() on the
 * GameGiftPackDetailsFragment given to its constructor, so quick repeated taps before Butter
 * Knife's debounce resets are dropped.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyOrConsumeClickListener extends DebouncingOnClickListener {

    private final GameGiftPackDetailsFragment target;

    CopyOrConsumeClickListener(GameGiftPackDetailsFragment_ViewBinding binding, GameGiftPackDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.copyOrComesume();
    }
}
