package com.belvenor.box.message.system;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.message.system.contract.MessageSystemView;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.view.GapItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MessageSystemView {
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_SYSTEM = 2;

    @BindView(R.id.srl_message_system)
    SwipeRefreshLayout srlMessageSystem;
    @BindView(R.id.tv_message_system_empty)
    TextView tvMessageSystemEmpty;
    @BindView(R.id.rv_message_system)
    RecyclerView rvMessageSystem;
    private Unbinder unbinder;

    private MessageSystemAdapter adapter;
    private MessageSystemPresenter presenter;

    private List<ResultMessage.DataBean> messages = new ArrayList<>();

    /*当前最后一条消息的ID，用于滚动加载*/
    private int lastId = 0;

    public static MessageSystemFragment newInstance() {
        return new MessageSystemFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_system, null);
        unbinder = ButterKnife.bind(this, view);
        dataLoaded = false;
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new MessageSystemPresenter(this);

        rvMessageSystem.setLayoutManager(new LinearLayoutManager(activity));
        int gap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvMessageSystem.addItemDecoration(new GapItemDecoration(gap, true));
        adapter = new MessageSystemAdapter(messages);
        adapter.bindToRecyclerView(rvMessageSystem);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        srlMessageSystem.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void refresh() {
        lastId = 0;
        requestMessages();
    }

    private void requestMessages() {
        String token = AccountPrefs.getInstance().getToken();
        presenter.loadMessages(token, TYPE_SYSTEM, lastId);
    }

    @Override
    public void onLoadMoreRequested() {
        requestMessages();
    }

    @Override
    public void showLoading() {
        srlMessageSystem.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srlMessageSystem != null) {
            srlMessageSystem.setRefreshing(false);
        }
    }

    @Override
    public void showMessages(List<ResultMessage.DataBean> dataBeans) {
        tvMessageSystemEmpty.setVisibility(View.GONE);
        if (lastId == 0) {
            messages.clear();
            adapter.setNewData(messages);
        }
        messages.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        lastId = dataBeans.get(dataBeans.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        tvMessageSystemEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(String err) {
        ToastUtil.showToast(err);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResultMessage.DataBean dataBean = messages.get(position);
        //标记消息已读
        presenter.markAsRead(AccountPrefs.getInstance().getToken(), dataBean.getId());
        /*根据消息子类型，判断打开的不同的界面的链接**/
        String url;
        if (dataBean.getSub_type() == 1) {
            //礼物详情
            url = "https://messages.example/box-h5/gift_detail.html?itemId=" + dataBean.getExtra_data().getItem_id();
        } else {
            url = dataBean.getExtra_data().getUrl();
        }
        String title = dataBean.getTitle();
        WebViewActivity.start(activity, url, title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
