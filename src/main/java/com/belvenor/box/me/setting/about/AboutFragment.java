/*
 * Shows the settings "about" screen. onCreateView inflates the fixed about layout and returns it
 * without binding views or loading data, so the page's content comes from the layout alone.
 */
package com.belvenor.box.me.setting.about;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;

/**
 * 设置-关于
 * <p>
 */

public class AboutFragment extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.me_fragment_setting_about,null);
        return view;
    }
}
