/*
 * Shows the comment tab for one game zone. newInstance stores the zone's detail bean in the
 * arguments bundle, and onCreate reads it back. onCreateView inflates the layout and binds it with
 * ButterKnife, and onDestroyView releases that binding, so bound views exist only between those
 * two callbacks.
 */
package com.belvenor.box.info.gamezone.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameZoneDetail;

public class GameZoneCommentFragment extends BaseFragment {
    public static final String BEAN_KEY = "game_zone_bean";
    private Unbinder unbinder;
    private ResultGameZoneDetail.DataBean bean;

    public static GameZoneCommentFragment newInstance(ResultGameZoneDetail.DataBean bean) {
        GameZoneCommentFragment fragment = new GameZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless setArguments ran, so this works only for fragments
        // built through newInstance. The cast requires the stored value to be a DataBean.
        bean = (ResultGameZoneDetail.DataBean) getArguments().getSerializable(BEAN_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.info_fragment_game_zone_comment, null);
        unbinder = ButterKnife.bind(this, rootView);
        immersionEnabled = false;
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set only in onCreateView, so this relies on onCreateView having run
        // first.
        unbinder.unbind();
    }

    private void initViews() {

    }
}
