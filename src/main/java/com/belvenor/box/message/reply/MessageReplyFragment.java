package com.belvenor.box.message.reply;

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
import com.belvenor.box.message.reply.contract.MessageReplyView;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.view.GapItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageReplyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MessageReplyView {
    @BindView(R.id.srl_message_reply)
    SwipeRefreshLayout srlMessageReply;
    @BindView(R.id.tv_message_reply_empty)
    TextView tvMessageReplyEmpty;
    @BindView(R.id.rv_message_reply)
    RecyclerView rvMessageReply;
    private Unbinder unbinder;

    private MessageReplyAdapter adapter;
    private List<ResultMessage.DataBean> replies = new ArrayList<>();
    private MessageReplyPresenter presenter;

    /*当前最后一条消息的ID，用于滚动加载*/
    private int lastId = 0;

    public static MessageReplyFragment newInstance() {
        return new MessageReplyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_reply, null);
        unbinder = ButterKnife.bind(this, view);
        dataLoaded = false;
        initViews();
        return view;
    }


    private void initViews() {
        presenter = new MessageReplyPresenter(this);

        rvMessageReply.setLayoutManager(new LinearLayoutManager(activity));
        int gap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvMessageReply.addItemDecoration(new GapItemDecoration(gap, true));
        adapter = new MessageReplyAdapter(replies);
        adapter.bindToRecyclerView(rvMessageReply);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        srlMessageReply.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void refresh() {
        lastId = 0;
        requestReplies();
    }

    private void requestReplies() {
        String token = AccountPrefs.getInstance().getToken();
        presenter.loadMessages(token, 1, lastId);
    }

    @Override
    public void onLoadMoreRequested() {
        requestReplies();
    }

    @Override
    public void showLoading() {
        srlMessageReply.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srlMessageReply != null) {
            srlMessageReply.setRefreshing(false);
        }
    }

    @Override
    public void showReplies(List<ResultMessage.DataBean> dataBeans) {
        tvMessageReplyEmpty.setVisibility(View.GONE);
        if (lastId == 0) {
            replies.clear();
            adapter.setNewData(replies);
        }
        replies.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        lastId = dataBeans.get(dataBeans.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        tvMessageReplyEmpty.setVisibility(View.VISIBLE);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.markAsRead(AccountPrefs.getInstance().getToken(), replies.get(position).getId());
        String url = "https://messages.example/box-h5/forum_reply.html?id=" + replies.get(position).getExtra_data().getReply_id();
        InfoActivity.start(activity, url);
    }

    @Override
    public void showError(String err) {
        ToastUtil.showToast(err);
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
