/*
 * Shows one paged gift list in a swipe-to-refresh RecyclerView and lets the user claim or exchange
 * items. User actions go to GiftPresenterImpl, and its replies come back through the GiftView
 * callbacks. Paging uses lastId as a cursor: "0" asks for the first page, and each loaded page
 * moves the cursor to its last item's id. A refresh asked for while a later page is still loading
 * is held in pendingRefresh. It runs after that page's success, failure or end callback, so the
 * cursor is never reset under an in-flight request.
 */
package com.belvenor.box.common.gift.specify;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏礼包列表页
 */

public class GiftListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GiftSpecifyContract.GiftView {

    public static final String SOURCE_T1_1 = "t1_1";
    public static final String SOURCE_T1_2 = "t1_2";
    public static final String SOURCE_T2_0 = "t2_0";

    /**
     * Argument key holding the list type. It is read in onCreate and sent with every gift request.
     */
    public static final String KEY_GIFT_LIST = "Gift_List";

    @BindView(R.id.srl_gift_list)
    SwipeRefreshLayout srlGiftList;
    @BindView(R.id.rv_gift_list)
    RecyclerView rvGiftList;

    private String listType = "";
    private GiftPresenterImpl presenter;
    private Unbinder unbinder;
    private List<ResultGift.DataBean> gifts;

    /**
     * "0" marks a first-page request, and onGiftsLoaded clears the list only when the cursor is
     * "0".
     */
    private String lastId = "0";
    private GiftListAdapter adapter;
    // A refresh asked for while a later page is still loading runs once that page has replied.
    private boolean pendingRefresh;

    //选中的礼包
    private ResultGift.DataBean selectedGift;

    /**
     * Use this factory to build the fragment, since onCreate reads the argument bundle without a
     * null check.
     */
    public static GiftListFragment newInstance(String type) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GIFT_LIST, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getArguments().getString(KEY_GIFT_LIST);
        // This list object is shared with the adapter for the fragment's life, so it is cleared
        // and refilled in place and never replaced.
        gifts = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife then fills srlGiftList and
        // rvGiftList, which initViews needs right away.
        View view = inflater.inflate(R.layout.gift_fragment_list, null);
        unbinder = ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    /**
     * The presenter is created here with the host activity as its Context, so it only exists after
     * onCreateView. onResume depends on this.
     */
    private void initViews() {
        presenter = new GiftPresenterImpl(this, activity);
        rvGiftList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GiftListAdapter(gifts);
        adapter.bindToRecyclerView(rvGiftList);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);


        srlGiftList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    /**
     * The first page and the user info are fetched again on every resume, for example after
     * returning from login or the detail page.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
        presenter.requestUserInfo(AccountPrefs.getInstance().getToken());
    }

    /**
     * The spinner is turned on first, even when the request is deferred. Resetting lastId to "0"
     * while a page is still loading would make that page's reply clear the list as if it were the
     * first page.
     */
    private void refreshList(){
        srlGiftList.setRefreshing(true);
        if (adapter.isLoading()) {
            pendingRefresh = true;
            return;
        }
        lastId = "0";
        presenter.requestGifts(listType, AccountPrefs.getInstance().getToken(), lastId);
    }

    /**
     * Requests the page after the current cursor. After a first page whose last id is 57, for
     * example, this sends "57".
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.requestGifts(listType, AccountPrefs.getInstance().getToken(), lastId);
    }

    /**
     * The presenter calls this only with a non-empty list, so reading the last element is safe.
     * Passing the same list to setNewData on a first page resets the adapter's load-more state.
     */
    @Override
    public void onGiftsLoaded(List<ResultGift.DataBean> data) {
        if (lastId.equals("0")) {
            gifts.clear();
            adapter.setNewData(gifts);
        }

        gifts.addAll(data);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        lastId = "" + data.get(data.size() - 1).getId();
        runPendingRefresh();
    }

    /**
     * Each load outcome drains a deferred refresh once the load-more state is no longer "loading".
     */
    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
        runPendingRefresh();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
        runPendingRefresh();
    }

    private void runPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshList();
        }
    }

    /**
     * The view binding may already have been cleared when a late reply arrives, which leaves
     * srlGiftList null.
     */
    @Override
    public void hideRefresh() {
        if (srlGiftList != null)
            srlGiftList.setRefreshing(false);
    }

    /**
     * Setting any non-null fetch log makes the adapter show the "received" or "exchanged" state
     * for entries limited to one fetch. User info is fetched again so that account data such as
     * the coin balance is current. A reply that carries a code opens the user's gift page.
     */
    @Override
    public void onExchangeSuccess(ResultExchange content) {
        ToastUtil.showToast(R.string.receive_success);
        presenter.requestUserInfo(AccountPrefs.getInstance().getToken());
        selectedGift.setFetch_log(new Object());
        adapter.notifyDataSetChanged();

        //有兑换码
        if (content != null && !TextUtils.isEmpty(content.getCode()))
            CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Opens the gift detail web page for the tapped entry, using its id in the query and its name
     * as the title.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = "https://gifts.example/box-h5/gift_detail.html?itemId=" + gifts.get(position).getId();
        WebViewActivity.start(activity, url, gifts.get(position).getName());
    }

    /**
     * Only the claim button is handled. With no stored token the user is sent to login. Entries
     * that cost coins first ask for confirmation, and onConfirm reads selectedGift when the user
     * confirms.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_gift_list_receive) {
            final String token = AccountPrefs.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
                return;
            }
            selectedGift = gifts.get(position);
            if (selectedGift.getCost_coin() > 0) {
                new ExchangeECoinDialog(activity, "" + selectedGift.getCost_coin(), new ExchangeECoinDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.requestExchange(selectedGift.getId() + "", token);
                    }
                }).show();
            }
            else
                presenter.requestExchange(selectedGift.getId() + "", token);
        }
    }

    /**
     * Clears the deferred refresh so that a late reply cannot start a request after the views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingRefresh = false;
        unbinder.unbind();
    }
}
