/*
 * Shows gift search results in three sections, each with its own RecyclerView and adapter, and
 * lets the user search again, open a gift's detail page or exchange a gift. onCreate reads the
 * keyword from the arguments, then onCreateView binds the views and initViews creates the
 * presenter and runs the first search. The presenter reports back through showResults,
 * onExchangeSuccess and showError. allResults keeps the full sections, while the three per-section
 * lists feed the adapters and hold only what is visible. selectedGift keeps the gift chosen for
 * exchange until the success callback marks it.
 */
package com.belvenor.box.common.search.gift;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.gift.specify.GiftListAdapter;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchGiftFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        SearchGiftContract.SearchGiftView {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_search_gift_exclusive_result)
    RecyclerView rvExclusiveResult;
    @BindView(R.id.tv_search_gift_exclusive_check_more)
    TextView tvExclusiveCheckMore;
    @BindView(R.id.rv_search_gift_privilege_result)
    RecyclerView rvPrivilegeResult;
    @BindView(R.id.tv_search_gift_privilege_check_more)
    TextView tvPrivilegeCheckMore;
    @BindView(R.id.rv_search_gift_exquisite_result)
    RecyclerView rvExquisiteResult;
    @BindView(R.id.tv_search_gift_exquisite_check_more)
    TextView tvExquisiteCheckMore;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_search_details_tips)
    TextView tvSearchDetailsTips;
    @BindView(R.id.ll_search_gift_exclusive_result)
    LinearLayout llSearchGiftExclusiveResult;
    @BindView(R.id.ll_search_gift_privilege_result)
    LinearLayout llSearchGiftPrivilegeResult;
    @BindView(R.id.ll_search_gift_exquisite_result)
    LinearLayout llSearchGiftExquisiteResult;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * The click handlers compare adapters by identity to find which section, and so which backing
     * list, a tapped position belongs to.
     */
    private GiftListAdapter exclusiveAdapter;
    private GiftListAdapter privilegeAdapter;
    private GiftListAdapter exquisiteAdapter;
    private GiftPresenterImpl presenter;
    /**
     * Replaced in onCreate by the argument value, which is null if the arguments lack the
     * "keyword" key.
     */
    private String keyword = "";
    /**
     * Holds the inner section lists of the last non-empty reply, so "check more" can show a full
     * section later.
     */
    private List<List<ResultGift.DataBean>> allResults = new ArrayList<>();
    /**
     * The adapters were built with these three lists, so the code changes them in place with clear
     * and addAll and then calls notifyDataSetChanged instead of replacing them.
     */
    private List<ResultGift.DataBean> exclusiveGifts = new ArrayList<>();
    private List<ResultGift.DataBean> privilegeGifts = new ArrayList<>();
    private List<ResultGift.DataBean> exquisiteGifts = new ArrayList<>();
    /**
     * Set when a receive button is tapped and read again both in the exchange confirmation and in
     * onExchangeSuccess.
     */
    private ResultGift.DataBean selectedGift;

    public static SearchGiftFragment newInstance(String keyword) {
        SearchGiftFragment fragment = new SearchGiftFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was created through newInstance.
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_fragment_gift, null);
        // Binding must come before initViews, which uses every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // A new presenter is built each time the view is created.
        presenter = new GiftPresenterImpl(this, activity);
        edtSearch.setText(keyword);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edtSearch.getText().toString().trim();
                    // The input is trimmed, so a query of only spaces counts as empty: a toast
                    // appears and, 300 ms later, focus returns to the search field.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(AppUtils.getString(R.string.please_input_keyword));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        edtSearch.setFocusable(true);
                                        edtSearch.setFocusableInTouchMode(true);
                                        edtSearch.requestFocus();
                                    }
                                });
                            }
                        }, 300);
                    } else {
                        // A valid query is searched with the current token, saved to history and
                        // then the keyboard is hidden.
                        presenter.search(content, AccountPrefs.getInstance().getToken());
                        recordKeyword(content);
                        KeyboardUtil.hideKeyboard(activity);
                    }
                }
                // Returning false leaves the action unconsumed, so the EditText still runs its
                // default handling.
                return false;
            }
        });

        rvExclusiveResult.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off so the lists scroll as part of the enclosing
        // NestedScrollView.
        rvExclusiveResult.setNestedScrollingEnabled(false);
        exclusiveAdapter = new GiftListAdapter(exclusiveGifts);
        exclusiveAdapter.bindToRecyclerView(rvExclusiveResult);
        exclusiveAdapter.setOnItemClickListener(this);
        exclusiveAdapter.setOnItemChildClickListener(this);

        rvPrivilegeResult.setLayoutManager(new LinearLayoutManager(activity));
        rvPrivilegeResult.setNestedScrollingEnabled(false);
        privilegeAdapter = new GiftListAdapter(privilegeGifts);
        privilegeAdapter.bindToRecyclerView(rvPrivilegeResult);
        privilegeAdapter.setOnItemClickListener(this);
        privilegeAdapter.setOnItemChildClickListener(this);

        rvExquisiteResult.setLayoutManager(new LinearLayoutManager(activity));
        rvExquisiteResult.setNestedScrollingEnabled(false);
        exquisiteAdapter = new GiftListAdapter(exquisiteGifts);
        exquisiteAdapter.bindToRecyclerView(rvExquisiteResult);
        exquisiteAdapter.setOnItemClickListener(this);
        exquisiteAdapter.setOnItemChildClickListener(this);

        // The first search uses the argument keyword as given: it is not trimmed or checked for
        // emptiness, and it is not recorded in history.
        presenter.search(keyword, AccountPrefs.getInstance().getToken());
    }

    /**
     * Each "check more" button replaces its two-item preview with the whole section from
     * allResults and then hides itself. showResults only makes a button visible after it has
     * filled allResults with all three sections.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_search_gift_exclusive_check_more, R.id.tv_search_gift_privilege_check_more, R.id.tv_search_gift_exquisite_check_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_gift_exclusive_check_more:
                exclusiveGifts.clear();
                exclusiveGifts.addAll(allResults.get(0));
                exclusiveAdapter.notifyDataSetChanged();
                tvExclusiveCheckMore.setVisibility(View.GONE);
                break;
            case R.id.tv_search_gift_privilege_check_more:
                privilegeGifts.clear();
                privilegeGifts.addAll(allResults.get(1));
                privilegeAdapter.notifyDataSetChanged();
                tvPrivilegeCheckMore.setVisibility(View.GONE);
                break;
            case R.id.tv_search_gift_exquisite_check_more:
                exquisiteGifts.clear();
                exquisiteGifts.addAll(allResults.get(2));
                exquisiteAdapter.notifyDataSetChanged();
                tvExquisiteCheckMore.setVisibility(View.GONE);
                break;
            case R.id.iv_toolbar_back:
                goBack();
                break;
            default:
                break;
        }
    }

    // Result sections: 0 = exclusive, 1 = privilege, 2 = exquisite; each shows two gifts until "check more" is tapped
    @Override
    public void showResults(List<List<ResultGift.DataBean>> allResults) {
        // All state is cleared first, so an empty reply also wipes the previous results from
        // memory.
        this.allResults.clear();
        exclusiveGifts.clear();
        privilegeGifts.clear();
        exquisiteGifts.clear();

        if (allResults == null || allResults.isEmpty()) {
            nestedScrollView.setVisibility(View.GONE);
            tvSearchDetailsTips.setVisibility(View.VISIBLE);
            return;
        }

        // Indexing 0 to 2 here assumes that a non-empty reply always holds at least three
        // sections.
        if (allResults.get(0).isEmpty() && allResults.get(1).isEmpty() && allResults.get(2).isEmpty()) {
            nestedScrollView.setVisibility(View.GONE);
            tvSearchDetailsTips.setVisibility(View.VISIBLE);
            return;
        }

        nestedScrollView.setVisibility(View.VISIBLE);
        tvSearchDetailsTips.setVisibility(View.GONE);
        // This stores references to the caller's inner lists, not copies.
        this.allResults.addAll(allResults);

        if (allResults.get(0).isEmpty()) {
            llSearchGiftExclusiveResult.setVisibility(View.GONE);
        } else {
            llSearchGiftExclusiveResult.setVisibility(View.VISIBLE);
            // A section with 5 gifts shows only its first two and makes "check more" visible; a
            // section with 2 or fewer shows them all and hides the button.
            if (allResults.get(0).size() > 2) {
                exclusiveGifts.add(this.allResults.get(0).get(0));
                exclusiveGifts.add(this.allResults.get(0).get(1));
                tvExclusiveCheckMore.setVisibility(View.VISIBLE);
            } else {
                exclusiveGifts.addAll(this.allResults.get(0));
                tvExclusiveCheckMore.setVisibility(View.GONE);
            }

            // Only a non-empty section is redrawn; an empty one has its whole block hidden
            // instead.
            exclusiveAdapter.notifyDataSetChanged();
        }

        if (allResults.get(1).isEmpty()) {
            llSearchGiftPrivilegeResult.setVisibility(View.GONE);
        } else {
            llSearchGiftPrivilegeResult.setVisibility(View.VISIBLE);
            if (allResults.get(1).size() > 2) {
                privilegeGifts.add(this.allResults.get(1).get(0));
                privilegeGifts.add(this.allResults.get(1).get(1));
                tvPrivilegeCheckMore.setVisibility(View.VISIBLE);
            } else {
                privilegeGifts.addAll(this.allResults.get(1));
                tvPrivilegeCheckMore.setVisibility(View.GONE);
            }

            privilegeAdapter.notifyDataSetChanged();
        }

        if (allResults.get(2).isEmpty()) {
            llSearchGiftExquisiteResult.setVisibility(View.GONE);
        } else {
            llSearchGiftExquisiteResult.setVisibility(View.VISIBLE);
            if (allResults.get(2).size() > 2) {
                exquisiteGifts.add(this.allResults.get(2).get(0));
                exquisiteGifts.add(this.allResults.get(2).get(1));
                tvExquisiteCheckMore.setVisibility(View.VISIBLE);
            } else {
                exquisiteGifts.addAll(this.allResults.get(2));
                tvExquisiteCheckMore.setVisibility(View.GONE);
            }

            exquisiteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExchangeSuccess(ResultExchange result) {
        // Account data is fetched again after the exchange, because that fetch updates UserState
        // through the presenter.
        ToastUtil.showToast(R.string.receive_success);
        presenter.loadUserInfo(AccountPrefs.getInstance().getToken());

        // Setting a non-null fetch log on the chosen gift and then redrawing all three lists
        // updates its row in whichever section shows it.
        selectedGift.setFetch_log(new Object());
        exclusiveAdapter.notifyDataSetChanged();
        privilegeAdapter.notifyDataSetChanged();
        exquisiteAdapter.notifyDataSetChanged();

        // The screen opens CommonActivity of type TYPE_MY_GIFT only when the result carries a
        // non-empty code; otherwise the user stays here.
        if (result == null || TextUtils.isEmpty(result.getCode()))
            return;
        CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url;
        String title;
        // The adapter identity picks the backing list, and the tapped gift's id and name form the
        // detail page's address and title. The last branch covers the exquisite adapter.
        if (adapter == exclusiveAdapter) {
            url = "https://gifts.example/box-h5/gift_detail.html?itemId=" + exclusiveGifts.get(position).getId();
            title = exclusiveGifts.get(position).getName();
        } else if (adapter == privilegeAdapter) {
            url = "https://gifts.example/box-h5/gift_detail.html?itemId=" + privilegeGifts.get(position).getId();
            title = privilegeGifts.get(position).getName();
        } else {
            url = "https://gifts.example/box-h5/gift_detail.html?itemId=" + exquisiteGifts.get(position).getId();
            title = exquisiteGifts.get(position).getName();
        }
        WebViewActivity.start(activity, url, title);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_gift_list_receive:
                // The gift is taken from the backing list of the adapter that was tapped, using
                // the same adapter checks as onItemClick.
                selectedGift = adapter == exclusiveAdapter ? exclusiveGifts.get(position) :
                        adapter == privilegeAdapter ? privilegeGifts.get(position) :
                                exquisiteGifts.get(position);
                exchangeSelectedGift();
                break;
        }
    }

    private void exchangeSelectedGift() {
        final String token = AccountPrefs.getInstance().getToken();
        // Without a token the login screen opens for a result, and no exchange is attempted.
        if (TextUtils.isEmpty(token)) {
            MeActivity.startForResult(activity, MeActivity.SELECT_LOGIN);
            return;
        }

        // A gift with a positive cost needs confirmation in a dialog that shows the cost before
        // exchanging; a gift that costs 0 or less is exchanged at once. In both paths the id is
        // sent as a string.
        if (selectedGift.getCost_coin() > 0) {
            new ExchangeECoinDialog(activity, selectedGift.getCost_coin() +"", new ExchangeECoinDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.exchange(selectedGift.getId() + "", token);
                }
            }).show();
        } else {
            presenter.exchange(selectedGift.getId() + "", token);
        }
    }

    private void recordKeyword(String keyword) {
        // A keyword already in history only gets its time updated, so searches never add duplicate
        // history entries.
        if (SearchHistoryDao.hasKeyword(keyword)) {
            SearchHistoryDao.updateTime(keyword);
        } else
            SearchHistoryDao.insertKeyword(keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so the view fields cannot be used after
        // this point.
        unbinder.unbind();
    }
}
