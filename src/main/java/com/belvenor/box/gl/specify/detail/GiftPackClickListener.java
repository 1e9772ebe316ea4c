/*
 * Debounced click handler: DebouncingOnClickListener filters rapid repeat clicks, then doClick
 * calls getGiftPack on the game details fragment.
 */
package com.belvenor.box.gl.specify.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftPackClickListener extends DebouncingOnClickListener {

    private final ShowGameDetailsFragment target;

    GiftPackClickListener(ShowGameDetailsFragment_ViewBinding binding, ShowGameDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.getGiftPack();
    }
}
