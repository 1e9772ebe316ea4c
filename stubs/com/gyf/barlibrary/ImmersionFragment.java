// Stand-in for ImmersionBar "barlibrary" (com.gyf.barlibrary.ImmersionFragment): only the members this app calls.
package com.gyf.barlibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Calls initImmersionBar once the fragment's view and activity exist (after onCreateView, where subclasses pick
 * their status bar style), and again whenever a hidden fragment is shown.
 */
public abstract class ImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }
}
