/*
 * Offers two help actions: a customer service chat opened through the Unicorn SDK, and the
 * feedback form reached through MeActivity. Clicks on both rows arrive at onViewClicked through
 * the ButterKnife bindings. The toolbar title is reset on each resume.
 */
package com.belvenor.box.me.help;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.config.UserState;
import com.belvenor.box.me.MeActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class HelpFragment extends BaseFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.me_fragment_help, null);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        // Set on every resume, not only on creation, so the title is restored whenever this
        // fragment resumes.
        setToolbarTitle(R.string.for_feedback);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_customer, R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer:
                String title = getResources().getString(R.string.help);

                // The consult source carries the nickname and mobile number from UserState, each
                // behind a fixed prefix, so they travel with the service session.
                String comment = "小蓝盒:"+ UserState.nickname+"_"+ UserState.mobile;
                String remark = "备注:小蓝盒_"+UserState.nickname;
                ConsultSource source = new ConsultSource("", comment, remark);
                Unicorn.openServiceActivity(getActivity(), title, source);
                break;
            case R.id.ll_feedback:
                // Feedback needs a logged-in user. Without one, the login selection screen opens
                // instead of the form.
                if (!UserState.loggedIn) {
                    MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                } else {
                    MeActivity.startForResult(activity, MeActivity.FEEDBACK);
                }
                break;
        }
    }
}
