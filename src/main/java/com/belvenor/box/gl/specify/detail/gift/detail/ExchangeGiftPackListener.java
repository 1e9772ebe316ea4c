/*
 * Links the exchange confirmation dialog to the fragment, reading the fragment's presenter and
 * giftPackId only when confirm fires, so both must be set by then.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import com.belvenor.box.view.ExchangeGiftPackDialog;

/**
 * Confirming the dialog exchanges the shown gift pack.
 */
class ExchangeGiftPackListener implements ExchangeGiftPackDialog.ConfirmListener {

    private final GameGiftPackDetailsFragment fragment;

    ExchangeGiftPackListener(GameGiftPackDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.presenter.exchange(fragment.giftPackId);
    }
}
