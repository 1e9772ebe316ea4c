/*
 * Runs the report screen for one target, whose type and id arrive as fragment arguments. When the
 * view is created it binds the views, builds the presenter and asks it for the reasons that fit
 * the target type. Those reasons come back through showReasons into the list the adapter displays.
 * A row click stores both the highlighted position and the reason id. Submit sends the token,
 * type, reason id, target id and typed text through the presenter, and success closes the
 * activity.
 */
package com.belvenor.box.info.gamecommunity.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultIllegalType;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.view.ScrollEditText;
import com.belvenor.box.view.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 游戏社区举报界面
 */
public class GameCommunityReportFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        GameCommunityReportContract.GameCommunityReportView {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_TARGET_TYPE = "KEY_TARGET_TYPE";
    public static final String ARG_TARGET_ID = "KEY_TARGET_ID";
    public static final int TARGET_TYPE_ONE = 1;
    public static final int TARGET_TYPE_TWO = 2;
    private Unbinder unbinder;
    private int targetType;
    private int targetId;
    private List<ResultIllegalType.DataBean> reasons = new ArrayList<>();
    private GameCommunityReportAdapter reasonAdapter;
    /**
     * Server id of the chosen reason, not its row; stays -1 until a row is clicked, and submit
     * refuses to send while it is -1.
     */
    private int selectedReasonId = -1;
    private GameCommunityReportPresenter presenter;

    @BindView(R.id.rv_topic_report_reason)
    RecyclerView rvTopicReportReason;
    @BindView(R.id.edt_topic_report_content)
    ScrollEditText edtTopicReportContent;


    /**
     * Creating the fragment through this factory puts both ints in its arguments; without them
     * getArguments() returns null and onCreate throws.
     */
    public static GameCommunityReportFragment newInstance(int targetType, int targetId) {
        GameCommunityReportFragment fragment = new GameCommunityReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TARGET_TYPE, targetType);
        bundle.putInt(ARG_TARGET_ID, targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetType = getArguments().getInt(ARG_TARGET_TYPE);
        targetId = getArguments().getInt(ARG_TARGET_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_game_community_report, null);
        // Kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        initViews();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        presenter = new GameCommunityReportPresenter(this);

        rvTopicReportReason.setLayoutManager(new LinearLayoutManager(activity));
        rvTopicReportReason.setNestedScrollingEnabled(false);
        rvTopicReportReason.addItemDecoration(new MyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        reasonAdapter = new GameCommunityReportAdapter(reasons);
        reasonAdapter.bindToRecyclerView(rvTopicReportReason);
        reasonAdapter.setOnItemClickListener(this);

        edtTopicReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: the toast shows on every change while the text is 300 characters or
                // longer, for example on typing the 300th character and on each later edit, and
                // the text itself is not cut.
                if (s.length() >= 300) {
                    ToastUtil.showToast(R.string.word_num_upper_limit_tips);
                }
            }
        });

        // The reason list stays empty until the presenter answers through showReasons.
        presenter.getReportReasons(targetType);
    }

    @OnClick({R.id.iv_back, R.id.bt_topic_report_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.bt_topic_report_submit:
                if (selectedReasonId == -1) {
                    ToastUtil.showToast(R.string.please_select_report_type);
                    return;
                }
                // The typed text is sent as it is and may be empty; only the reason is required.
                presenter.submitReport(AccountPrefs.getInstance().getToken(), targetType, selectedReasonId, targetId, edtTopicReportContent.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        reasonAdapter.setSelectedPosition(position);
        // Rows and list share indexes because the adapter displays this same list, so clicking row
        // 2 stores reasons.get(2).getId(), which may be any id such as 7.
        selectedReasonId = reasons.get(position).getId();
    }

    @Override
    public void showReasons(List<ResultIllegalType.DataBean> data) {
        // Refilled in place because the adapter holds this list object; assigning a new list to
        // the field would leave the adapter showing the old one.
        reasons.clear();
        reasons.addAll(data);
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.showToast(R.string.report_success);
        // Closes the whole hosting activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each bind must be unbound once; a second unbind throws because the binding has already
        // cleared its target.
        unbinder.unbind();
    }
}
