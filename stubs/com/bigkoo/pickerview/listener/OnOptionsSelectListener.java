// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Called on confirm with the chosen position in each of the three lists. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
