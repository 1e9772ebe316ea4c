/*
 * Shows the E-coin task page. On view creation it binds the views, builds a presenter over a model
 * and asks it for the current user's tasks. The presenter answers through the CoinView callbacks,
 * and showTasks passes the list to showTaskList, which fills the RecyclerView or shows an error
 * toast when the list is null. The two record labels each open a RecordFragment into the
 * me_info_fl container, one for earned coins and one for spent coins. Bound views are valid only
 * between onCreateView and onDestroyView, where the unbinder releases them.
 */
package com.belvenor.box.me.coin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultTaskInfo;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.me.coin.record.RecordFragment;
import com.belvenor.box.view.GapItemDecoration;

import java.util.List;

/**
 * 金币页面
 */
public class CoinFragment extends BaseFragment implements CoinContract.CoinView {

    @BindView(R.id.me_fragment_get_record_tv)//获得记录
    public TextView mGetRecordTv;
    @BindView(R.id.me_fragment_use_record_tv)//使用记录
    public TextView mUseRecordTv;

    @BindView(R.id.me_e_coin_task_rv)//E币任务
    public RecyclerView mTaskRv;


    /**
     * Assigned only through setPresenter; the constructor call below does not store its result
     * here.
     */
    private CoinPresenter presenter;

    private Unbinder unbinder;

    public static final int PAGE_REQUEST_CODE = 201;
    public static final int PAGE_RESULT_CODE = 202;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.me_fragment_coin,null);
        // The @BindView fields are filled here, so this must run before any presenter callback
        // reaches mTaskRv.
        unbinder = ButterKnife.bind(this,view);


        // The new instance is not kept by this line, so presenter is filled only by setPresenter,
        // and the loadTasks call below depends on that having happened.
        new CoinPresenter(this,new CoinModel());

        //获取 E币 的 任务列表
        String userId = UserState.userId;
        // The user id is read from static state once, at view creation, so a change of user is
        // only picked up by a new view.
        presenter.loadTasks(userId);

        return view;
    }

    /**
     * 显示E币任务 列表
     */
    private void showTaskList(List<ResultTaskInfo> list) {

        // A null list is treated as a failed load: a toast is shown and the RecyclerView keeps
        // whatever it had. An empty list is not null, so it passes and shows an empty list.
        if (list == null) {
            showToast(AppUtils.getString(R.string.get_e_coin_task_error));
            return;
        }

        //显示E币任务列表数据
        mTaskRv.setLayoutManager(new LinearLayoutManager(activity));
        // Puts a gap of 5 between items; what the boolean selects is decided inside
        // GapItemDecoration.
        GapItemDecoration decoration = new GapItemDecoration(5, true); //item之间的大小距离
        mTaskRv.addItemDecoration(decoration);
        // The adapter gets this fragment as well as the activity, so item views can call back into
        // the page.
        CoinTaskAdapter adapter = new CoinTaskAdapter(this, activity, R.layout.me_recycler_e_coin_task_item, list);
        mTaskRv.setAdapter(adapter);

    }

    @OnClick(R.id.me_fragment_get_record_tv)//获得记录
    public void openGetRecord(){
        // The two handlers differ only in the type they pass. RecordFragment reads that type back
        // from its arguments to choose both the list and the title.
        RecordFragment fragment = RecordFragment.newInstance(RecordFragment.TYPE_GET);
        FragmentUtil.showFragment(getActivity().getSupportFragmentManager(),fragment,R.id.me_info_fl);
    }
    @OnClick(R.id.me_fragment_use_record_tv)//使用记录
    public void openUseRecord(){
        RecordFragment fragment = RecordFragment.newInstance(RecordFragment.TYPE_USE);
        FragmentUtil.showFragment(getActivity().getSupportFragmentManager(),fragment,R.id.me_info_fl);
    }

    @Override
    public void onResume() {
        // The title is set each time the page returns to the front, so it comes back after a
        // RecordFragment shown on top sets its own title.
        setToolbarTitle(R.string.get_more);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields and click listeners. A second unbind on the same binding throws,
        // so this must run once per view.
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void setPresenter(CoinPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示E币任务列表
     */
    @Override
    public void showTasks(List<ResultTaskInfo> list) {
        showTaskList(list);
    }


    @Override
    public void showMessage(String msg) {
        // Messages and toasts both go through ToastUtil.
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

}
