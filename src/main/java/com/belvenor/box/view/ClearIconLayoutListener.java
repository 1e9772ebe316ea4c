package com.belvenor.box.view;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

/**
 * After layout, shows the clear icon of a ClearableEditText whose text is not blank, even without focus.
 */
class ClearIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ClearableEditText editText;

    ClearIconLayoutListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onGlobalLayout() {
        if (!TextUtils.isEmpty(editText.getText().toString().trim()) && editText.getCompoundDrawables()[2] == null) {
            editText.setClearIconVisible(true);
        }
    }
}
