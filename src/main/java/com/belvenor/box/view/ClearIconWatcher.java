package com.belvenor.box.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon of a ClearableEditText while it is focused and holds text.
 */
class ClearIconWatcher implements TextWatcher {

    private final ClearableEditText editText;

    ClearIconWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setClearIconVisible(editText.isFocused() && !TextUtils.isEmpty(s));
    }
}
