/*
 * Shows the signed-in user's replies in a pull-to-refresh list that loads more pages as it
 * scrolls. The fragment asks MyReplyPresenter for pages keyed by the id of the last reply shown.
 * The presenter answers through the ReplyListView callbacks to append rows, show the empty notice,
 * end paging, or report like and delete results. selectedReply links the two sides: a tap stores
 * the row, and a later like or delete result is applied to whatever it holds at that moment. Every
 * onResume starts again from the first page.
 */
package com.belvenor.box.me.community.reply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.belvenor.box.bean.ResultMyReplys;
import com.belvenor.box.bean.ResultReplyLike;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.GapItemDecoration;
import com.belvenor.box.view.popup.SelectTopicMenuPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class MyReplyFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        MyReplyContract.ReplyListView {

    @BindView(R.id.srl_my_reply)
    SwipeRefreshLayout srlMyReply;
    @BindView(R.id.rv_my_reply)
    RecyclerView rvMyReply;
    @BindView(R.id.tv_my_reply_empty)
    TextView tvMyReplyEmpty;
    /**
     * The adapter is built on this same list, so each change made here is followed by a notify
     * call on the adapter.
     */
    private List<ResultMyReplys.DataBean> replies = new ArrayList<>();
    private MyReplyAdapter replyAdapter;
    // Paging cursor: id of the last loaded reply, 0 for the first page
    private int lastReplyId = 0;
    private MyReplyPresenter presenter;
    private Unbinder unbinder;
    private ResultMyReplys.DataBean selectedReply;
    private SelectTopicMenuPopup topicMenu;

    public static MyReplyFragment newInstance() {
        MyReplyFragment fragment = new MyReplyFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initViews, which reads the bound fields.
        View view = inflater.inflate(R.layout.me_fragment_my_community_reply, null);
        unbinder = ButterKnife.bind(this, view);
        isLazyLoad = false;
        initViews();

        return view;
    }

    private void initViews() {
        // The presenter is created here, with this fragment as its view, before onResume's refresh
        // first uses it.
        presenter = new MyReplyPresenter(this);

        rvMyReply.setLayoutManager(new LinearLayoutManager(activity));
        int gap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvMyReply.addItemDecoration(new GapItemDecoration(gap, true));
        replyAdapter = new MyReplyAdapter(replies);
        replyAdapter.bindToRecyclerView(rvMyReply);
        replyAdapter.setOnLoadMoreListener(this);
        replyAdapter.setOnItemClickListener(this);
        replyAdapter.setOnItemChildClickListener(this);

        // A pull gesture runs the same reset-and-load path as resuming.
        srlMyReply.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings the list up to date after the user returns from another
        // screen.
        refresh();
    }

    /**
     * Resetting the cursor to 0 is what makes showReplies replace the rows instead of appending to
     * them.
     */
    public void refresh() {
        lastReplyId = 0;
        loadReplies();
    }

    /**
     * The first page and later pages use the same request and differ only in lastReplyId. For
     * example, after a page ending at id 57, the next call passes 57.
     */
    private void loadReplies() {
        String token = AccountPrefs.getInstance().getToken();
        presenter.loadMyReplies(token, lastReplyId);
    }

    @Override
    public void onLoadMoreRequested() {
        loadReplies();
    }

    @Override
    public void showLoading() {
        srlMyReply.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The null check covers a response that arrives after onDestroyView has cleared the bound
        // views.
        if (srlMyReply != null) {
            srlMyReply.setRefreshing(false);
        }
    }

    @Override
    public void showReplies(List<ResultMyReplys.DataBean> replys) {
        if (tvMyReplyEmpty != null) {
            tvMyReplyEmpty.setVisibility(View.GONE);
        }

        // A cursor of 0 marks a first page, so the old rows are dropped and the list is set on the
        // adapter again before new rows are added.
        if (lastReplyId == 0) {
            replies.clear();
            replyAdapter.setNewData(replies);
        }
        replies.addAll(replys);
        replyAdapter.notifyDataSetChanged();
        // Finishing the load-more state lets the adapter ask for the next page again.
        replyAdapter.loadMoreComplete();

        // Moves the cursor to this page's last id. For a page with ids 90, 88, 85, lastReplyId
        // becomes 85.
        lastReplyId = replys.get(replys.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        // The old rows are cleared so they don't stay on screen beside the empty notice.
        replies.clear();
        replyAdapter.notifyDataSetChanged();
        tvMyReplyEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreFailed() {
        replyAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        replyAdapter.loadMoreEnd();
    }

    @Override
    public void onLikeUpdated(ResultReplyLike.DataBean result) {
        // The server's liked flag and count are written into the stored row and redrawn, without
        // reloading the list.
        selectedReply.setLiked(result.isLiked());
        selectedReply.setLike_count(result.getLike_count());
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast(R.string.delete_success);
        AppUtils.onContentDeleted();
        // The row is removed from the local list directly, so the list is not fetched again.
        replies.remove(selectedReply);
        replyAdapter.notifyDataSetChanged();
        if (replies.isEmpty()) {
            tvMyReplyEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is remembered even when it cannot be opened.
        selectedReply = replies.get(position);
        // Replies that have not passed the scan are not opened; a toast explains this instead.
        if (selectedReply.isScan_status_ok()) {
            // A reply on a floor opens itself, otherwise the reply it answers
            String id = selectedReply.getFloor_id() != 0 ?
                    selectedReply.getId() + "" : selectedReply.getTo_reply_id() + "";
            String url = "https://app.example/h5/forum_reply.html?id=" + id;
            InfoActivity.startWithUrl(activity, url);
        } else {
            ToastUtil.showToast(R.string.reply_not_pass_tips);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String token = AccountPrefs.getInstance().getToken();
        // Without a token, child taps open login and leave selectedReply unchanged.
        if (TextUtils.isEmpty(token)) {
            MeActivity.start(getActivity(), MeActivity.SELECT_LOGIN);
            return;
        }
        selectedReply = replies.get(position);
        switch (view.getId()) {
            case R.id.iv_my_reply_more:
                showMoreMenu();
                break;
            case R.id.tv_my_reply_like:
                // The reply id is sent as a String, and the result comes back through
                // onLikeUpdated.
                presenter.likeReply(selectedReply.getId() + "", token);
                break;
        }
    }

    private void showMoreMenu() {
        // A new popup is built on each tap, so no listener from an earlier row stays attached.
        topicMenu = new SelectTopicMenuPopup(activity);
        new XPopup.Builder(activity)
                .offsetY(-30)
                .asCustom(topicMenu);
        topicMenu.setOnSelectMenuListener(new SelectTopicMenuPopup.OnSelectMenuListener() {
            @Override
            public void onMenuSelected(int position) {
                // Menu entry 3 is delete
                if (position == 3) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.delete_or_not)
                            .setMessage(R.string.delete_tips)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The token is read again at confirm time, and the delete uses
                                    // selectedReply as it is at that moment; success arrives in
                                    // onDestroyView's counterpart onDeleteSuccess.
                                    presenter.deleteReply(selectedReply.getId() + "", AccountPrefs.getInstance().getToken());
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        topicMenu.setOnlyDelete(true);
        topicMenu.show();
    }

    @Override
    public void showToast(String content) {
        ToastUtil.showToast(content);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so any callback arriving later must check them
        // first.
        unbinder.unbind();
    }
}
