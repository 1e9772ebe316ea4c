/*
 * Shows the signed-in user's collected topics as a paged list with pull-to-refresh, likes and
 * image preview. The presenter does the loading and calls back through the MyCollectionView
 * methods. Paging is driven by lastId: reload resets it to 0, and appendCollections advances it to
 * the id of the last row received. A page loaded with lastId 0 replaces the list, and later pages
 * are appended; the adapter draws straight from the items list it shares with this fragment. A
 * like stores the clicked row in currentItem so that the presenter's result can be written back
 * into it.
 */
package com.belvenor.box.me.community.collection;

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
import com.belvenor.box.bean.ResultMyCollections;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.me.community.collection.contract.MyCollectionView;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.view.GapItemDecoration;
import com.belvenor.box.view.popup.SelectTopicMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyCollectionView {

    /**
     * Empty-state text, shown by showEmpty and hidden whenever a page arrives. Bound views become
     * null after onDestroyView, so callbacks that can arrive later check them first.
     */
    @BindView(R.id.tv_my_collection_empty)
    TextView tvMyCollectionEmpty;
    @BindView(R.id.rv_my_collection)
    RecyclerView rvMyCollection;
    @BindView(R.id.srl_my_collection)
    SwipeRefreshLayout srlMyCollection;

    private Unbinder unbinder;
    private MyCollectionAdapter adapter;
    /**
     * The same list instance the adapter draws from. It is cleared and refilled in place rather
     * than replaced.
     */
    private List<ResultMyCollections.DataBean> items = new ArrayList<>();
    /**
     * Paging cursor. A value of 0 means the next request is for the first page.
     */
    private int lastId = 0;
    private MyCollectionPresenter presenter;
    private SelectTopicMenuPopup topicMenuPopup;

    /**
     * The row of the last like click. updateLikeState writes the like result into this item, so
     * it is set only when a like is sent.
     */
    private ResultMyCollections.DataBean currentItem;

    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_my_community_collection, null);
        unbinder = ButterKnife.bind(this, view);
        isLazyLoad = false;
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new MyCollectionPresenter(this);
        rvMyCollection.setLayoutManager(new LinearLayoutManager(activity));
        int topGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvMyCollection.addItemDecoration(new GapItemDecoration(topGap, true));
        adapter = new MyCollectionAdapter(items);
        // bindToRecyclerView also sets this adapter on the RecyclerView, so no separate setAdapter
        // call is made.
        adapter.bindToRecyclerView(rvMyCollection);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        srlMyCollection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so the list is refreshed on return from
        // another screen.
        reload();
    }

    public void reload() {
        lastId = 0;
        requestCollections();
    }

    // lastId is the id of the last loaded item; 0 loads the first page
    private void requestCollections() {
        // If no one is signed in, the token may be empty; it is passed on as it is.
        String token = AccountPrefs.getInstance().getToken();
        presenter.loadCollections(token, lastId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current lastId, so the request continues after the last row already shown.
        requestCollections();
    }

    @Override
    public void showRefreshing() {
        srlMyCollection.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // srlMyCollection is null once the view is unbound, because the presenter may answer after
        // onDestroyView.
        if (srlMyCollection != null) {
            srlMyCollection.setRefreshing(false);
        }
    }

    @Override
    public void appendCollections(List<ResultMyCollections.DataBean> collections) {
        // The same guard as in hideRefreshing: a page that arrives after the view is unbound is
        // dropped.
        if (tvMyCollectionEmpty == null) {
            return;
        }
        tvMyCollectionEmpty.setVisibility(View.GONE);
        // A lastId of 0 marks a fresh load, so earlier rows are dropped before the page is added.
        // For example, a pull-to-refresh after three pages leaves only the new first page.
        if (lastId == 0) {
            items.clear();
            adapter.setNewData(items);
        }
        items.addAll(collections);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // collections must hold at least one row here. Its last id becomes the cursor for the next
        // onLoadMoreRequested.
        lastId = collections.get(collections.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        items.clear();
        adapter.notifyDataSetChanged();
        tvMyCollectionEmpty.setVisibility(View.VISIBLE);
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
        // Writes the server's liked flag and count into the row saved by the last like click, then
        // redraws the list so the icon and count change.
        currentItem.getTopic().setLiked(data.isLiked());
        currentItem.getTopic().setLike_count(data.getLike_count());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the topic's page, chosen by its target id, in the in-app web screen.
        String url = "https://community.example/box-h5/forum_article.html?id=" + items.get(position).getTarget_id();
        InfoActivity.start(activity, url);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row of this click; the field is set only when a like is sent.
        ResultMyCollections.DataBean item = items.get(position);
        String token;
        switch (view.getId()) {
            case R.id.tv_my_collection_like:
                token = AccountPrefs.getInstance().getToken();
                // Without a token the login screen opens and no like is sent, so currentItem keeps
                // its earlier value.
                if (TextUtils.isEmpty(token)) {
                    MeActivity.start(getActivity(), MeActivity.SELECT_LOGIN);
                    return;
                } else {
                    currentItem = item;
                    presenter.likeTopic("" + item.getTarget_id(), token);
                }
                break;
            case R.id.iv_my_collection_photo_big:
                // Each image view opens the preview at its own index. The big photo and the first
                // middle photo both start at 0.
                AppUtils.showImagePreview(getActivity(), item.getTopic().getImg_urls(), 0);
                break;
            case R.id.iv_my_collection_photo_middle_1:
                AppUtils.showImagePreview(getActivity(), item.getTopic().getImg_urls(), 0);
                break;
            case R.id.iv_my_collection_photo_middle_2:
                AppUtils.showImagePreview(getActivity(), item.getTopic().getImg_urls(), 1);
                break;
            case R.id.iv_my_collection_photo_middle_3:
                AppUtils.showImagePreview(getActivity(), item.getTopic().getImg_urls(), 2);
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
