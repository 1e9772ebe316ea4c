/*
 * Shows a list of hot-recommended games passed in as fragment arguments, and keeps each row's
 * download progress in step with Aria download events. newInstance stores the list in a Bundle,
 * onCreate reads it back, and onCreateView binds the views and builds the adapter over that same
 * list object. Clicking a row opens either a game-zone info page or a game detail page. Each
 * download callback maps its event to a state code and hands it to updateTaskState, which patches
 * matching items in place and refreshes the adapter. Aria registration lasts from view creation to
 * onDestroyView.
 */
package com.belvenor.box.info.hotrecommend;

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

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.info.adapter.InfoHotRecommendItemAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotRecommendFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{
    public static final String HOT_DATA_KEY = "HOT_DATA";

    @BindView(R.id.rv_info_hot_recommend_all)
    RecyclerView rvInfoHotRecommendAll;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;

    private List<ResultGameOverview.DataBean> dataList = new ArrayList<>();

    private InfoHotRecommendItemAdapter adapter;

    private Unbinder unbinder;

    public static HotRecommendFragment newInstance(List<ResultGameOverview.DataBean> dataList){
        HotRecommendFragment fragment = new HotRecommendFragment();

        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable, as ArrayList is; any other list
        // type throws ClassCastException here.
        bundle.putSerializable(HOT_DATA_KEY, (Serializable) dataList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This relies on arguments having been set, as newInstance does; without them
        // getArguments() returns null and this line throws.
        dataList = (List<ResultGameOverview.DataBean>) getArguments().getSerializable(HOT_DATA_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.info_fragment_hot_recommend, null);
        unbinder = ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    private void setupViews(){
        // Pairs with unRegister in onDestroyView, so each view lifetime holds one registration.
        Aria.download(this).register();

        tvToolbar.setText(R.string.hot_recommend);
        rvInfoHotRecommendAll.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares dataList, so the in-place edits made by updateTaskState appear after
        // notifyDataSetChanged.
        adapter = new InfoHotRecommendItemAdapter(dataList, activity);
        adapter.bindToRecyclerView(rvInfoHotRecommendAll);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList directly, which works because the adapter displays this
        // same list.
        ResultGameOverview.DataBean dataBean = dataList.get(position);

        // A row with a column opens the game-zone info page keyed by the column id; otherwise the
        // game detail page opens keyed by the item's own id. Both ids are passed as strings.
        if (dataBean.getColumn() != null){
            InfoActivity.start(activity, InfoActivity.TYPE_GAME_ZONE, dataBean.getColumn().getId() + "", null);
        }else {
            GameActivity.start(activity, GameActivity.FLAG_DETAIL, dataBean.getId() + "");
        }
    }

    //==============================  Aria下载  ===============================================

    @Download.onWait
    protected void onWait(DownloadTask task) {
        // Waiting and pre-start share state code 3, so the row looks the same in both phases.
        updateTaskState(task, 3);
    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        updateTaskState(task, 3);
    }

    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        updateTaskState(task, 4);
    }

    @Download.onTaskStop
    protected void onTaskStop(DownloadTask task) {
        updateTaskState(task, 2);
    }

    @Download.onTaskCancel
    protected void onTaskCancel(DownloadTask task) {
        updateTaskState(task, -1);
    }

    @Download.onTaskFail
    protected void onTaskFail(DownloadTask task) {
        updateTaskState(task, 0);
    }

    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
       updateTaskState(task, 1);
    }

    private void updateTaskState(DownloadTask task, int state){
        // Rows are matched by comparing each item's Android download URL with the task key. Every
        // matching row is updated, so duplicate URLs all change. When nothing matches, the list is
        // left as is but is still redrawn.
        for (ResultGameOverview.DataBean dataBean: dataList){
            if (dataBean.getAndroid_url().equals(task.getKey())){
                dataBean.setProcess(task.getPercent());
                dataBean.setState(state);
                dataBean.setDownLoadPath(task.getFilePath());
            }
        }

        // The whole list is redrawn after every event, including each running-progress update.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        goBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops download events from reaching this fragment once its views are
        // gone.
        Aria.download(this).unRegister();

        unbinder.unbind();
    }
}
