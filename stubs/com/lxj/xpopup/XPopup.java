// Stand-in for XPopup 1.x (com.lxj.xpopup.XPopup): its Builder sets a popup's options.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Builder ignores its context and hands only two options to the popup.
 */
public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private int offsetY;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(dismissOnTouchOutside, offsetY);
            return popupView;
        }
    }
}
