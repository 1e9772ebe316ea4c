/*
 * Shows the signed-in user's topics in a RecyclerView backed by the topics list, and drives
 * MyTopicPresenter. lastId is the paging cursor: reload resets it to 0, and each page moves it to
 * the last item's ID for the next load-more. Row taps open the topic page. Child taps set
 * currentItem, which the like and delete callbacks later update or remove, so those callbacks act
 * on the row tapped most recently.
 */
package com.belvenor.box.me.community.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.GapItemDecoration;
import com.belvenor.box.view.popup.SelectTopicMenuPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的论坛 - 主题：the signed-in user's topics with pull-to-refresh and cursor paging; open, like, photo
 * preview and delete for each row.
 */
public class MyTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MyTopicContract.MyTopicView {

    private SwipeRefreshLayout srlMyTopic;
    private TextView tvMyTopicEmpty;
    /**
     * The adapter holds this same list, so changes made here followed by notifyDataSetChanged are
     * what the rows show.
     */
    private List<ResultCommunityTopics.DataBean.ListBean> topics = new ArrayList<>();
    private MyTopicAdapter adapter;
    private MyTopicPresenter presenter;
    /**
     * Paging cursor: 0 means the next load is a first page; otherwise it holds the ID of the last
     * loaded topic.
     */
    private int lastId = 0;
    /**
     * The row chosen by the most recent child tap; the like, delete and photo actions and their
     * callbacks all read it.
     */
    private ResultCommunityTopics.DataBean.ListBean currentItem;

    public static Fragment newInstance() {
        return new MyTopicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_my_community_topic, null);
        srlMyTopic = view.findViewById(R.id.srl_my_topic);
        tvMyTopicEmpty = view.findViewById(R.id.tv_my_topic_empty);
        RecyclerView rvMyTopic = view.findViewById(R.id.rv_my_topic);
        // Created here so it exists before onResume calls reload.
        presenter = new MyTopicPresenter(this);
        rvMyTopic.setLayoutManager(new LinearLayoutManager(activity));
        rvMyTopic.addItemDecoration(new GapItemDecoration((int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap), true));
        adapter = new MyTopicAdapter(topics);
        // Attaches the adapter to the RecyclerView; this fragment then listens for load-more, row
        // taps and child taps.
        adapter.bindToRecyclerView(rvMyTopic);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        srlMyTopic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning from the topic page or from login
        // shows fresh data.
        reload();
    }

    private void reload() {
        // Resetting first makes the next showTopics replace the rows instead of appending to them.
        lastId = 0;
        presenter.loadTopics(AccountPrefs.getInstance().getToken(), lastId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the cursor left by the last showTopics, which names the last topic shown.
        presenter.loadTopics(AccountPrefs.getInstance().getToken(), lastId);
    }

    @Override
    public void showRefreshing() {
        srlMyTopic.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        srlMyTopic.setRefreshing(false);
    }

    @Override
    public void showTopics(List<ResultCommunityTopics.DataBean.ListBean> list) {
        tvMyTopicEmpty.setVisibility(View.GONE);
        // On a first page the old rows are dropped before the new ones are added; later pages
        // append. This check has to run before lastId moves at the end of the method.
        if (lastId == 0) {
            topics.clear();
            adapter.setNewData(topics);
        }
        topics.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // The presenter passes only non-empty pages, so a last element exists; for example, a page
        // with IDs 42, 37, 31 leaves lastId at 31 for the next load.
        lastId = list.get(list.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        topics.clear();
        adapter.notifyDataSetChanged();
        tvMyTopicEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void updateLikeState(ResultTopicLike.DataBean data) {
        // Applies the server's like flag and count to currentItem, whichever row that is when the
        // reply arrives.
        currentItem.setLiked(data.isLiked());
        currentItem.setLike_count(data.getLike_count());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast(R.string.delete_success);
        AppUtils.notifyTopicDeleted(currentItem.getId());
        // Removes by object rather than by position, so the tapped row goes even if positions have
        // changed.
        topics.remove(currentItem);
        adapter.notifyDataSetChanged();
        // Deleting the last row shows the empty text without a reload.
        if (topics.isEmpty()) {
            tvMyTopicEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the topic's web page in InfoActivity, keyed by the row's ID.
        InfoActivity.start(activity, "https://community.example/box-h5/forum_article.html?id=" + topics.get(position).getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so that the dialog and the later callbacks act on this row.
        currentItem = topics.get(position);
        final String token = AccountPrefs.getInstance().getToken();
        switch (view.getId()) {
            case R.id.tv_my_topic_like:
                // Without a token, the like tap opens the login screen instead of calling the
                // server.
                if (TextUtils.isEmpty(token)) {
                    MeActivity.start(activity, MeActivity.SELECT_LOGIN);
                } else {
                    presenter.likeTopic(currentItem.getId() + "", token);
                }
                break;
            case R.id.iv_my_topic_more:
                SelectTopicMenuPopup menu = new SelectTopicMenuPopup(activity);
                new XPopup.Builder(activity).asCustom(menu);
                // The menu offers only delete, and onMenuSelected ignores the type, so any
                // selection leads to the confirm dialog.
                menu.setOnlyDelete(true);
                menu.setOnSelectMenuListener(new SelectTopicMenuPopup.OnSelectMenuListener() {
                    @Override
                    public void onMenuSelected(int type) {
                        new AlertDialog.Builder(activity).setTitle(R.string.delete_or_not).setMessage(R.string.delete_tips)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // currentItem is read when the user confirms, not when the
                                        // menu opened; the token is the one read at tap time.
                                        presenter.deleteTopic(currentItem.getId() + "", token);
                                    }
                                }).setNegativeButton(R.string.cancel, null).show();
                    }
                });
                menu.show();
                break;
            case R.id.iv_my_topic_photo_big:
            // The big photo and the first middle photo both open the preview at index 0; the
            // second and third middle photos open at 1 and 2.
            case R.id.iv_my_topic_photo_middle_1:
                AppUtils.showImagePreview(activity, currentItem.getImg_urls(), 0);
                break;
            case R.id.iv_my_topic_photo_middle_2:
                AppUtils.showImagePreview(activity, currentItem.getImg_urls(), 1);
                break;
            case R.id.iv_my_topic_photo_middle_3:
                AppUtils.showImagePreview(activity, currentItem.getImg_urls(), 2);
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }
}
