/*
 * Shows a community topic's posts in two lists inside one scroll view: pinned posts on top and
 * normal posts below, paged by the id of the last loaded post. Loads go through the presenter,
 * which answers through onTopicsLoaded, onLoadMoreFailed, onLoadMoreEnd and onLikeResult. The
 * flags hasMore, loading and loadEnd, together with lastId, decide when another page is requested.
 * Tapping a post opens a web page, tapping an image previews it, and tapping like sends a request
 * for the post kept in currentItem. EventBus events of one type remove a post from the normal
 * list.
 */
package com.belvenor.box.info.gamecommunity.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.event.MessageEvent;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.MyNestedScrollView;
import com.belvenor.box.view.decoration.DecorationGameCommunityTopicNormalItem;
import com.belvenor.box.view.decoration.DecorationGameCommunityTopicToppingItem;
import com.belvenor.box.view.popup.SelectOrderPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommunityTopicFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, GameCommunityTopicContract.TopicListView {

    public static final String ARG_TOPIC_ID = "KEY_TOPIC_ID";
    public static final String ARG_IS_CUSTOMIZE = "KEY_IS_CUSTOMIZE";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_REPLY = 2;
    private Unbinder unbinder;
    private String communityId;
    private int topicId;
    @BindView(R.id.nsv_info_game_community_topic)
    MyNestedScrollView nestedScrollView;
    @BindView(R.id.rv_info_game_community_topic_topping)
    RecyclerView rvTopicTopping;
    @BindView(R.id.rv_info_game_community_topic_normal)
    RecyclerView rvTopicNormal;
    @BindView(R.id.tv_info_game_community_topic_select_order)
    TextView tvSelectOrder;
    private GameCommunityTopicAdapter toppingAdapter;
    private GameCommunityTopicAdapter normalAdapter;
    private SelectOrderPopup orderPopup;
    private boolean isCustomize = false;
    /**
     * Paging cursor. Zero means the next load is a first page that replaces the normal list;
     * otherwise it is the id of the last normal post shown.
     */
    private int lastId = 0;
    private List<ResultCommunityTopics.DataBean.ListBean> toppingList = new ArrayList<>();
    private List<ResultCommunityTopics.DataBean.ListBean> normalList = new ArrayList<>();
    private GameCommunityTopicPresenter presenter;
    /**
     * Post whose child view was tapped last. onLikeResult writes the like state into it, so it
     * must be set before likeTopic is called.
     */
    private ResultCommunityTopics.DataBean.ListBean currentItem;
    //排序方式，1->按发帖时间排序，其他->回复时间排序
    private int orderType = 0;
    /**
     * Last scroll offsets, kept on the instance so initView can restore them when the view is
     * created again.
     */
    private int scrollX, scrollY;
    private boolean firstLoad = true;
    /**
     * hasMore lets the adapter's load-more callback fire only once per refresh, and after that it
     * stays false so the scroll listener takes over paging. loading blocks overlapping requests,
     * and loadEnd stops requests once the presenter reports there is no more data.
     */
    private boolean hasMore = true;
    private boolean loading = false;
    private boolean loadEnd = false;

    /**
     * The community id is stored under a literal key that onCreate reads back, so the two strings
     * must stay equal.
     */
    public static GameCommunityTopicFragment newInstance(String communityId, int topicId, boolean isCustomize) {
        GameCommunityTopicFragment fragment = new GameCommunityTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMUNITY_ID", communityId);
        bundle.putInt(ARG_TOPIC_ID, topicId);
        bundle.putBoolean(ARG_IS_CUSTOMIZE, isCustomize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityId = getArguments().getString("KEY_COMMUNITY_ID");
        topicId = getArguments().getInt(ARG_TOPIC_ID);
        isCustomize = getArguments().getBoolean(ARG_IS_CUSTOMIZE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_game_community_topic, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        hasMore = true;
        presenter = new GameCommunityTopicPresenter(this);
        // Registered each time the view is created; onDestroyView unregisters it, so there is one
        // registration per view.
        EventBus.getDefault().register(this);

        rvTopicTopping.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so both lists move with the outer scroll view instead of
        // scrolling on their own.
        rvTopicTopping.setNestedScrollingEnabled(false);
        rvTopicTopping.addItemDecoration(new DecorationGameCommunityTopicToppingItem());
        // Each adapter wraps one of the fragment's own lists, so the views update by changing
        // toppingList or normalList and then notifying.
        toppingAdapter = new GameCommunityTopicAdapter(toppingList, true);
        toppingAdapter.bindToRecyclerView(rvTopicTopping);

        rvTopicNormal.setLayoutManager(new LinearLayoutManager(getContext()));
        int margin = (int) AppUtils.getDimen(R.dimen.dimens_5dp);
        rvTopicNormal.addItemDecoration(new DecorationGameCommunityTopicNormalItem(margin));
        rvTopicNormal.setNestedScrollingEnabled(false);
        normalAdapter = new GameCommunityTopicAdapter(normalList, false);
        normalAdapter.bindToRecyclerView(rvTopicNormal);
        normalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the first request after a refresh comes through here. Setting hasMore to
                // false hands later pages to the scroll listener.
                if (hasMore) {
                    loadTopics();
                    hasMore = false;
                }
            }
        });

        toppingAdapter.setOnItemClickListener(this);
        normalAdapter.setOnItemClickListener(this);
        toppingAdapter.setOnItemChildClickListener(this);
        normalAdapter.setOnItemChildClickListener(this);

        nestedScrollView.setOnScrollListener(new MyNestedScrollView.OnScrollListener() {
            @Override
            public void onScrolled(NestedScrollView scrollView, int x, int y) {
                scrollX = x;
                scrollY = y;
                // The bottom is reached when the offset equals the content height minus the
                // viewport height, for example 2400 - 1600 = 800.
                if (y == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                    //下拉到底部，加载更多
                    if (!hasMore && !loading && !loadEnd) {
                        loadTopics();
                    }
                }
            }
        });

        // When the view is created again, this instance still holds the lists and offsets, so
        // there is no reload; only the order label, the pinned list's visibility and the scroll
        // position are restored.
        if (firstLoad) {
            firstLoad = false;
            loadTopics();
        } else {
            updateOrderText();
            if (!toppingList.isEmpty()) {
                rvTopicTopping.setVisibility(View.VISIBLE);
            }
            nestedScrollView.scrollTo(scrollX, scrollY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 2 events are handled, and the matching post is removed from the normal list
        // only.
        if (event.getType() == 2) {
            //移除与事件id对应的帖子
            for (ResultCommunityTopics.DataBean.ListBean listBean : normalList) {
                if (listBean.getId() == event.getId()) {
                    normalList.remove(listBean);
                    // Breaking right after remove stops the for-each before it touches the changed
                    // list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            normalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets paging so the next result replaces the normal list and the load-more callback is
     * armed again.
     */
    public void refresh() {
        hasMore = true;
        lastId = 0;
        loadTopics();
    }

    /**
     * Marks a request as in flight and asks the presenter for the page after lastId in the current
     * order.
     */
    private void loadTopics() {
        String token = AccountPrefs.getInstance().getToken();
        loading = true;
        if (lastId == 0) {
            loadEnd = false;
        }
        // The customize flag changes the arguments: a fixed 2 with topicId in the fourth slot, or
        // else topicId in the third slot followed by 0.
        if (isCustomize) {
            presenter.getTopics(communityId, token, 2, topicId, lastId, orderType);
        } else {
            presenter.getTopics(communityId, token, topicId, 0, lastId, orderType);
        }
    }

    private void updateOrderText() {
        if (orderType == 1) {
            tvSelectOrder.setText(R.string.post_topic_time);
        } else {
            tvSelectOrder.setText(R.string.reply_time);
        }
    }

    @OnClick(R.id.tv_info_game_community_topic_select_order)
    public void onViewClicked() {
        // A new popup is built on each click, and handleKeyDown checks this latest one.
        orderPopup = new SelectOrderPopup(getContext());
        new XPopup.Builder(getContext()).offsetY(-30).asCustom(orderPopup);
        orderPopup.setOnSelectOrderListener(new SelectOrderPopup.OnSelectOrderListener() {
            @Override
            public void onOrderSelected(int order) {
                // Changing the order restarts paging from lastId 0, so the result replaces the
                // list instead of being appended to it.
                orderType = order;
                updateOrderText();
                lastId = 0;
                loadTopics();
            }
        });
        orderPopup.setType(orderType);
        orderPopup.show();
    }

    @Override
    public void onTopicsLoaded(ResultCommunityTopics.DataBean dataBean) {
        // Pinned posts are replaced only when the response has some. An empty pinned list just
        // hides the view and leaves the old items in toppingList.
        if (dataBean.getTop().isEmpty()) {
            rvTopicTopping.setVisibility(View.GONE);
        } else {
            rvTopicTopping.setVisibility(View.VISIBLE);
            toppingList.clear();
            toppingList.addAll(dataBean.getTop());
            toppingAdapter.notifyDataSetChanged();
        }

        // On a first page the old entries are cleared before appending, so results from an earlier
        // order or refresh disappear.
        if (lastId == 0) {
            normalList.clear();
            normalAdapter.setNewData(normalList);
        }

        loading = false;
        normalList.addAll(dataBean.getList());
        normalAdapter.notifyDataSetChanged();
        normalAdapter.loadMoreComplete();
        // The cursor becomes the id of the last normal post. A page ending with id 57 gives lastId
        // 57 for the next request.
        lastId = normalList.get(normalList.size() - 1).getId();
    }

    @Override
    public void onLoadMoreFailed() {
        loading = false;
        normalAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        loading = false;
        // loadEnd stays true until a load starts with lastId 0, and until then it blocks
        // scroll-triggered requests.
        loadEnd = true;
        normalAdapter.loadMoreEnd();
    }

    @Override
    public void onLikeResult(ResultTopicLike.DataBean data) {
        currentItem.setLiked(data.isLiked());
        currentItem.setLike_count(data.getLike_count());
        // Both adapters are notified because currentItem may come from either list.
        toppingAdapter.notifyDataSetChanged();
        normalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the list that backs whichever adapter was clicked.
        if (adapter == toppingAdapter) {
            openTopicDetail(toppingList.get(position));
        } else {
            openTopicDetail(normalList.get(position));
        }
    }

    /**
     * Builds the article page address from the post id and opens it in the in-app web page.
     */
    private void openTopicDetail(ResultCommunityTopics.DataBean.ListBean listBean) {
        String url = "https://community.example/box-h5/forum_article.html?id=" + listBean.getId();
        InfoActivity.startWebPage(getActivity(), url);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == toppingAdapter) {
            currentItem = toppingList.get(position);
        } else {
            currentItem = normalList.get(position);
        }
        switch (view.getId()) {
            case R.id.iv_info_game_community_topic_photo_big:
            case R.id.iv_info_game_community_topic_photo_middle_1:
                // The big image and the first middle image both open the preview at index 0.
                AppUtils.showImagePreview(getActivity(), currentItem.getImg_urls(), 0);
                break;
            case R.id.iv_info_game_community_topic_photo_middle_2:
                AppUtils.showImagePreview(getActivity(), currentItem.getImg_urls(), 1);
                break;
            case R.id.iv_info_game_community_topic_photo_middle_3:
                AppUtils.showImagePreview(getActivity(), currentItem.getImg_urls(), 2);
                break;
            case R.id.tv_info_game_community_topic_like:
                String token = AccountPrefs.getInstance().getToken();
                // Without a token, the login screen opens and no like is sent.
                if (TextUtils.isEmpty(token)) {
                    MeActivity.start(getActivity(), MeActivity.SELECT_LOGIN);
                    return;
                }
                int id = currentItem.getId();
                presenter.likeTopic(id + "", token);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the back key only closed the order popup, so the key counts as handled.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (orderPopup != null && orderPopup.isShow()) {
                orderPopup.dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields. Unregistering matches the register call in initView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
