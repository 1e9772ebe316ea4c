/*
 * Shows gifts in three sections, each a RecyclerView inside one NestedScrollView, and lets the
 * user open a gift's detail page or claim it. When the view is created it builds the presenter and
 * the three adapters, then requests one of two gift lists depending on the is-zone argument; the
 * presenter answers through showGifts or showZoneGifts, and both fill the sections the same way. A
 * section shows at most two gifts until its "check more" text is tapped, which copies in the full
 * group kept in giftGroups. Claiming stores the tapped gift in selectedGift, which
 * onExchangeResult later marks as fetched.
 */
package com.belvenor.box.common.gift.gamezonegift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 礼包详情
 */

public class GiftZoneFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, GiftZoneContract.GiftZoneView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_ID = "id";
    public static final String ARG_IS_ZONE = "is_zone";

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;

    @BindView(R.id.rv_zone_gift_exclusive_result)
    RecyclerView rvExclusiveResult;
    @BindView(R.id.tv_zone_gift_exclusive_check_more)
    TextView tvExclusiveCheckMore;

    @BindView(R.id.rv_zone_gift_privilege_result)
    RecyclerView rvPrivilegeResult;
    @BindView(R.id.tv_zone_gift_privilege_check_more)
    TextView tvPrivilegeCheckMore;

    @BindView(R.id.rv_zone_gift_exquisite_result)
    RecyclerView rvExquisiteResult;
    @BindView(R.id.tv_zone_gift_exquisite_check_more)
    TextView tvExquisiteCheckMore;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ll_zone_gift_exclusive_result)
    LinearLayout llGiftZoneExclusiveResult;
    @BindView(R.id.ll_zone_gift_privilege_result)
    LinearLayout llGiftZonePrivilegeResult;
    @BindView(R.id.ll_zone_gift_exquisite_result)
    LinearLayout llGiftZoneExquisiteResult;

    @BindView(R.id.tv_zone_gift_details_tips)
    TextView tvZoneGiftDetailsTips;

    private Unbinder unbinder;
    private GiftZonePresenterImpl presenter;

    /**
     * Placeholder values; onCreate replaces both with the arguments.
     */
    private String zoneId = "1";
    private boolean isZone = true;
    /**
     * The gift whose receive button was tapped last; read again in onExchangeResult after the
     * request returns.
     */
    private ResultGift.DataBean selectedGift;

    /**
     * Full groups from the latest response, kept so "check more" can show a whole group after the
     * preview was cut to two.
     */
    private List<List<ResultGift.DataBean>> giftGroups = new ArrayList<>();
    /**
     * The lists actually shown; each adapter holds one of these list objects, so they are changed
     * in place and then the adapter is notified, never replaced.
     */
    private List<ResultGift.DataBean> exclusiveGifts = new ArrayList<>();
    private List<ResultGift.DataBean> privilegeGifts = new ArrayList<>();
    private List<ResultGift.DataBean> exquisiteGifts = new ArrayList<>();

    private GiftListAdapter exclusiveAdapter;
    private GiftListAdapter privilegeAdapter;
    private GiftListAdapter exquisiteAdapter;


    /**
     * Use this factory: onCreate reads the arguments without a null check, so an instance created
     * without them fails there.
     */
    public static GiftZoneFragment newInstance(String zoneId, boolean isZone) {
        GiftZoneFragment fragment = new GiftZoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, zoneId);
        args.putBoolean(ARG_IS_ZONE, isZone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoneId = getArguments().getString(ARG_ID);
        isZone = getArguments().getBoolean(ARG_IS_ZONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_game_zone_gift, null);
        // Must run before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The fragment is the presenter's view and the host activity its context for dialogs.
        presenter = new GiftZonePresenterImpl(this, activity);

        // 设置标题
        tvToolbar.setText(R.string.hot_gift);

        // 设置适配器
        rvExclusiveResult.setLayoutManager(new LinearLayoutManager(activity));
        // Disabling nested scrolling lets the list scroll with the outer NestedScrollView instead
        // of on its own.
        rvExclusiveResult.setNestedScrollingEnabled(false);
        exclusiveAdapter = new GiftListAdapter(exclusiveGifts);
        exclusiveAdapter.bindToRecyclerView(rvExclusiveResult);
        // One fragment listens to all three adapters and tells them apart by comparing adapter
        // identity in the callbacks.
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

        // 更新礼包数据
        if (isZone) {
            presenter.loadGiftList(zoneId, AccountPrefs.getInstance().getToken());
        } else {
            presenter.loadZoneGiftList(zoneId, AccountPrefs.getInstance().getToken());
        }
    }

    @OnClick({R.id.iv_toolbar_left,
            R.id.tv_zone_gift_exclusive_check_more,
            R.id.tv_zone_gift_exquisite_check_more,
            R.id.tv_zone_gift_privilege_check_more})
    public void onViewClicked(View view) {
        // Each "check more" text expands one section, mapping group 0 to exclusive, 1 to privilege
        // and 2 to exquisite; it is hidden afterwards so the expansion happens once per load.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                goBack();
                break;

            case R.id.tv_zone_gift_exclusive_check_more:
                exclusiveGifts.clear();
                exclusiveGifts.addAll(giftGroups.get(0));
                exclusiveAdapter.notifyDataSetChanged();
                tvExclusiveCheckMore.setVisibility(View.GONE);
                break;

            case R.id.tv_zone_gift_privilege_check_more:
                privilegeGifts.clear();
                privilegeGifts.addAll(giftGroups.get(1));
                privilegeAdapter.notifyDataSetChanged();
                tvPrivilegeCheckMore.setVisibility(View.GONE);
                break;

            case R.id.tv_zone_gift_exquisite_check_more:
                exquisiteGifts.clear();
                exquisiteGifts.addAll(giftGroups.get(2));
                exquisiteAdapter.notifyDataSetChanged();
                tvExquisiteCheckMore.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void showGifts(List<List<ResultGift.DataBean>> gifts) {
        renderGifts(gifts);
    }

    @Override
    public void showZoneGifts(List<List<ResultGift.DataBean>> gifts) {
        renderGifts(gifts);
    }

    /**
     * Clears all four lists first, so a new response replaces the previous one instead of
     * appending to it.
     */
    private void renderGifts(List<List<ResultGift.DataBean>> gifts) {
        giftGroups.clear();
        exclusiveGifts.clear();
        privilegeGifts.clear();
        exquisiteGifts.clear();
        // No groups at all: hide the scroll area and show the tips text instead.
        if (gifts == null || gifts.isEmpty()) {
            nestedScrollView.setVisibility(View.GONE);
            tvZoneGiftDetailsTips.setVisibility(View.VISIBLE);
        } else {
            // A non-empty response is read as having at least three groups; if all three are empty
            // the tips text is shown just as for no data.
            if (gifts.get(0).isEmpty() && gifts.get(1).isEmpty() && gifts.get(2).isEmpty()) {
                nestedScrollView.setVisibility(View.GONE);
                tvZoneGiftDetailsTips.setVisibility(View.VISIBLE);
            } else {
                nestedScrollView.setVisibility(View.VISIBLE);
                tvZoneGiftDetailsTips.setVisibility(View.GONE);

                giftGroups.addAll(gifts);

                // An empty group hides its whole section, header included.
                if (gifts.get(0).isEmpty()) {
                    llGiftZoneExclusiveResult.setVisibility(View.GONE);
                } else {
                    llGiftZoneExclusiveResult.setVisibility(View.VISIBLE);

                    // Preview rule: a group of 5 shows its first 2 gifts and the "check more"
                    // text; a group of 2 or fewer shows all of them and hides the text.
                    if (gifts.get(0).size() > 2) {
                        exclusiveGifts.add(giftGroups.get(0).get(0));
                        exclusiveGifts.add(giftGroups.get(0).get(1));
                        tvExclusiveCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        exclusiveGifts.addAll(giftGroups.get(0));
                        tvExclusiveCheckMore.setVisibility(View.GONE);
                    }
                    exclusiveAdapter.notifyDataSetChanged();
                }

                if (gifts.get(1).isEmpty()) {
                    llGiftZonePrivilegeResult.setVisibility(View.GONE);
                } else {
                    llGiftZonePrivilegeResult.setVisibility(View.VISIBLE);

                    if (gifts.get(1).size() > 2) {
                        privilegeGifts.add(giftGroups.get(1).get(0));
                        privilegeGifts.add(giftGroups.get(1).get(1));
                        tvPrivilegeCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        privilegeGifts.addAll(giftGroups.get(1));
                        tvPrivilegeCheckMore.setVisibility(View.GONE);
                    }
                    privilegeAdapter.notifyDataSetChanged();
                }

                if (gifts.get(2).isEmpty()) {
                    llGiftZoneExquisiteResult.setVisibility(View.GONE);
                } else {
                    llGiftZoneExquisiteResult.setVisibility(View.VISIBLE);

                    if (gifts.get(2).size() > 2) {
                        exquisiteGifts.add(giftGroups.get(2).get(0));
                        exquisiteGifts.add(giftGroups.get(2).get(1));
                        tvExquisiteCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        exquisiteGifts.addAll(giftGroups.get(2));
                        tvExquisiteCheckMore.setVisibility(View.GONE);
                    }
                    exquisiteAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onExchangeResult(ResultExchange exchangeResult) {
        ToastUtil.showToast(R.string.receive_success);

        // 刷新用户信息
        presenter.loadUserInfo(AccountPrefs.getInstance().getToken());

        // 设置领取状态
        selectedGift.setFetch_log(new Object());
        exclusiveAdapter.notifyDataSetChanged();
        privilegeAdapter.notifyDataSetChanged();
        exquisiteAdapter.notifyDataSetChanged();

        // A non-empty code in the exchange result opens the "my gift" screen.
        if (exchangeResult != null && !TextUtils.isEmpty(exchangeResult.getCode())) {
            CommonActivity.start(activity, CommonActivity.TYPE_MY_GIFT, null);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url;
        String title;
        if (adapter == exclusiveAdapter) {
            url = "https://app.example/h5/gift_detail.html?itemId=" + exclusiveGifts.get(position).getId();
            title = exclusiveGifts.get(position).getName();
        } else if (adapter == privilegeAdapter) {
            url = "https://app.example/h5/gift_detail.html?itemId=" + privilegeGifts.get(position).getId();
            title = privilegeGifts.get(position).getName();
        } else {
            url = "https://app.example/h5/gift_detail.html?itemId=" + exquisiteGifts.get(position).getId();
            title = exquisiteGifts.get(position).getName();
        }
        WebViewActivity.start(activity, url, title);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the receive button inside a row is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.btn_gift_list_receive:
                // Same adapter-identity choice as in onItemClick; the gift is stored so
                // onExchangeResult can update it later.
                selectedGift = adapter == exclusiveAdapter ? exclusiveGifts.get(position) : adapter == privilegeAdapter ? privilegeGifts.get(position) : exquisiteGifts.get(position);
                exchangeSelectedGift();
                break;

            default:
                break;
        }
    }

    /**
     * Without a token the login screen opens and no request is sent. With one, a gift costing more
     * than 0 coins first shows a confirmation dialog with its cost and is exchanged only on
     * confirm, while a cost of 0 or less is exchanged at once.
     */
    private void exchangeSelectedGift() {
        String token = AccountPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            MeActivity.start(activity, MeActivity.SELECT_LOGIN);
        } else {
            if (selectedGift.getCost_coin() > 0) {
                new ExchangeECoinDialog(activity, selectedGift.getCost_coin() + "", new ExchangeECoinDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.exchangeGift(selectedGift.getId() + "", token);
                    }
                }).show();
            } else {
                presenter.exchangeGift(selectedGift.getId() + "", token);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; after this the fragment's view references are null.
        unbinder.unbind();
    }
}
