// Stand-in for the obfuscated name of XPopup 1.x's XPopup.Builder (com.lxj.xpopup.b_2.a_2).
package com.lxj.xpopup.b_2;

import android.content.Context;

import com.lxj.xpopup.XPopup;

public class a_2 extends XPopup.Builder {

    public a_2(Context context) {
        super(context);
    }
}
