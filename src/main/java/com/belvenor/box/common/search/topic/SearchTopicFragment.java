/*
 * Hosts the forum part of the search screen: it reads an initial keyword from its arguments, sends
 * searches to SearchTopicPresenter and shows the results through the SearchTopicView callbacks.
 * Paging runs on lastTopicId, which refresh resets to 0 and showTopics advances to the id of the
 * last topic received; each load sends it along with the token and keyword. The topics list is
 * shared with the adapter, so changing it and then calling notify is what updates the screen.
 * Tapping a row opens the article, while tapping a child view previews images or toggles a like,
 * storing the tapped topic in selectedTopic.
 */
package com.belvenor.box.common.search.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.GapItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索---论坛
 *
 *
 */
public class SearchTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchTopicContract.SearchTopicView, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_search_topic)
    RecyclerView rvSearchTopic;
    @BindView(R.id.srl_my_topic)
    SwipeRefreshLayout srlSearchTopic;
    @BindView(R.id.tv_search_details_tips)
    TextView tvSearchDetailsTips;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private SearchTopicAdapter topicAdapter;
    private Unbinder unbinder;
    private String keyword = "";
    private List<ResultCommunityTopics.DataBean.ListBean> topics = new ArrayList<>();
    /**
     * Paging cursor: 0 means the next result replaces the list. Any other value is the id of the
     * last topic shown and is sent to the presenter to fetch the following page.
     */
    private int lastTopicId = 0;
    private SearchTopicPresenter presenter;
    /**
     * The topic last tapped. updateLikeState writes the like result back into it, so it must be
     * set before likeTopic is called.
     */
    private ResultCommunityTopics.DataBean.ListBean selectedTopic;

    public SearchTopicFragment() {
    }

    /**
     * The keyword travels in the arguments bundle under the "keyword" key, and onCreate reads it
     * back from there. Passing it this way lets it survive the fragment being recreated.
     */
    public static SearchTopicFragment newInstance(String param1) {
        SearchTopicFragment fragment = new SearchTopicFragment();
        Bundle args = new Bundle();
        args.putString("keyword", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_topic, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new SearchTopicPresenter(this);
        edtSearch.setText(keyword);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A blank entry keeps the old
                // keyword, shows a warning and reopens the keyboard. Any other entry becomes the
                // keyword, restarts paging from the first page and is saved to the search history.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = edtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(AppUtils.getString(R.string.please_input_keyword));
                        KeyboardUtil.showKeyboard(edtSearch, activity);
                    } else {
                        keyword = name;
                        refresh();
                        recordSearchKeyword(name);
                        KeyboardUtil.hideKeyboard(activity);
                    }
                }
                return false;
            }
        });
        rvSearchTopic.setLayoutManager(new LinearLayoutManager(activity));
        int topGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvSearchTopic.addItemDecoration(new GapItemDecoration(topGap, true));
        topicAdapter = new SearchTopicAdapter(topics);
        topicAdapter.bindToRecyclerView(rvSearchTopic);
        topicAdapter.setOnLoadMoreListener(this);
        topicAdapter.setOnItemClickListener(this);
        topicAdapter.setOnItemChildClickListener(this);
        srlSearchTopic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first search runs as soon as the views are ready, using the keyword taken from the
        // arguments.
        refresh();
    }

    /**
     * Resetting lastTopicId before loading makes showTopics clear the old results instead of
     * appending to them.
     */
    public void refresh() {
        lastTopicId = 0;
        loadTopics();
    }

    private void loadTopics() {
        presenter.searchTopics(AccountPrefs.getInstance().getToken(), keyword, lastTopicId);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        goBack();
    }

    private void recordSearchKeyword(String searchKeyword) {
        // A keyword already stored only has its time updated, so searching the same word twice
        // does not insert it a second time.
        if (SearchHistoryDao.hasKeyword(searchKeyword)) {
            SearchHistoryDao.updateTime(searchKeyword);
        } else {
            SearchHistoryDao.insertKeyword(searchKeyword);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadTopics();
    }

    @Override
    public void showLoading() {
        srlSearchTopic.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // ButterKnife clears bound views on unbind, so a result arriving after onDestroyView finds
        // null fields. These null checks make such late callbacks do nothing.
        if (srlSearchTopic != null) {
            srlSearchTopic.setRefreshing(false);
        }
    }

    @Override
    public void showTopics(List<ResultCommunityTopics.DataBean.ListBean> topics) {
        if (tvSearchDetailsTips == null) {
            return;
        }
        tvSearchDetailsTips.setVisibility(View.GONE);
        // Example: on refresh lastTopicId is 0, so the list is cleared and then filled with, say,
        // topics ending in id 120. lastTopicId becomes 120, and the next load-more appends the
        // following page to the same list.
        if (lastTopicId == 0) {
            this.topics.clear();
            topicAdapter.setNewData(this.topics);
        }
        this.topics.addAll(topics);
        topicAdapter.notifyDataSetChanged();
        topicAdapter.loadMoreComplete();
        lastTopicId = topics.get(topics.size() - 1).getId();
    }

    @Override
    public void showEmpty() {
        if (tvSearchDetailsTips == null) {
            return;
        }
        // Clearing the shared list also empties the adapter, since both hold the same list object.
        topics.clear();
        topicAdapter.notifyDataSetChanged();
        tvSearchDetailsTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreFailed() {
        topicAdapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreEnd() {
        topicAdapter.loadMoreEnd();
    }

    @Override
    public void updateLikeState(ResultTopicLike.DataBean data) {
        // The result's liked flag and count are copied onto the tapped topic, and the whole list
        // is redrawn, which switches the icon and colour in that topic's row.
        selectedTopic.setLiked(data.isLiked());
        selectedTopic.setLike_count(data.getLike_count());
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedTopic = topics.get(position);
        String url ="https://community.example/box-h5/forum_article.html?id" + "=" + selectedTopic.getId();
        InfoActivity.start(activity, url);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedTopic = topics.get(position);
        switch (view.getId()) {
            case R.id.iv_search_topic_photo_big:
                // The preview start index matches the slot: the big image and the first middle
                // slot open at 0, the second slot at 1 and the third at 2.
                AppUtils.showImagePreview(getActivity(),selectedTopic.getImg_urls(), 0);
                break;
            case R.id.iv_search_topic_photo_middle_1:
                AppUtils.showImagePreview(getActivity(),selectedTopic.getImg_urls(), 0);
                break;
            case R.id.iv_search_topic_photo_middle_2:
                AppUtils.showImagePreview(getActivity(),selectedTopic.getImg_urls(), 1);
                break;
            case R.id.iv_search_topic_photo_middle_3:
                AppUtils.showImagePreview(getActivity(),selectedTopic.getImg_urls(), 2);
                break;
            case R.id.tv_search_topic_like:
                // Liking requires a signed-in user
                if (!UserState.loggedIn) {
                    MeActivity.start(getActivity(), MeActivity.SELECT_LOGIN);
                    return;
                }
                presenter.likeTopic("" + selectedTopic.getId(), AccountPrefs.getInstance().getToken());
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, after which the bound view fields are null
        // for any later callback.
        unbinder.unbind();
    }
}
