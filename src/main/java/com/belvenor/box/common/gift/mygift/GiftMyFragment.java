/*
 * Shows the gifts for the token stored in AccountPrefs in a paged RecyclerView, and lets the user
 * select rows and delete them. initView creates the presenter and requests the first page. The
 * presenter then calls back into the view methods here, which change the gifts list the adapter is
 * built over and refresh it. lastId carries the paging cursor: "0" before the first reply, then
 * the id of the last gift received. Deletion maps selected adapter positions to gift ids, and only
 * a successful reply removes the rows locally.
 */
package com.belvenor.box.common.gift.mygift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ClipboardUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.GapItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftMyFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GiftMyContract.GiftMyView {

    private static final String FIRST_PAGE = "0";

    private Unbinder unbinder;

    @BindView(R.id.tv_toolbar_cancel)
    TextView tvToolbarCancel;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.iv_toolbar_delete)
    ImageView ivToolbarDelete;
    @BindView(R.id.rv_my_gift)
    RecyclerView rvMyGift;
    @BindView(R.id.tv_toolbar_delete)
    TextView tvToolbarDelete;
    @BindView(R.id.tv_my_gift_tips)
    TextView tvMyGiftTips;

    private GiftMyListAdapter adapter;
    /**
     * The adapter is built over this same list, so every change here must be followed by a notify
     * call on the adapter.
     */
    private List<ResultMyGiftNew.DataBean> gifts = new ArrayList<>();
    private GiftMyPresenterImpl presenter;
    /**
     * Paging cursor sent as the third argument of loadGifts; the presenter reads "0" there as a
     * first-page request.
     */
    private String lastId = "0";

    public static GiftMyFragment newInstance() {
        return new GiftMyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gift_fragment_my, null);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        presenter = new GiftMyPresenterImpl(this);
        rvMyGift.setLayoutManager(new LinearLayoutManager(activity));
        int gapTop = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        rvMyGift.addItemDecoration(new GapItemDecoration(gapTop, true));
        adapter = new GiftMyListAdapter(gifts);
        adapter.bindToRecyclerView(rvMyGift);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Resetting to "0" makes the first reply replace the list in showGifts. It also makes an
        // empty reply show the empty tip rather than end paging.
        lastId = FIRST_PAGE;
        presenter.loadGifts(AccountPrefs.getInstance().getToken(), FIRST_PAGE, lastId);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.iv_toolbar_delete, R.id.tv_toolbar_cancel, R.id.tv_toolbar_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                goBack();
                break;
            // Edit mode is only entered when there is something to select.
            case R.id.iv_toolbar_delete:
                if (gifts.isEmpty()) {
                    break;
                }
                setToolbarMode(true);
                adapter.setEditMode(true);
                break;
            case R.id.tv_toolbar_cancel:
                setToolbarMode(false);
                adapter.cancelSelection();
                break;
            // The request sends gift ids, not positions. The toolbar and selection stay as they
            // are until the server confirms, and a failure only shows the message.
            case R.id.tv_toolbar_delete:
                if (adapter.getSelectedPositions().isEmpty()) {
                    showMessage(getString(R.string.please_select_entry));
                    break;
                }
                presenter.deleteGifts(AccountPrefs.getInstance().getToken(),
                        convertToIds(adapter.getSelectedPositions()));
                break;
        }
    }

    private void setToolbarMode(boolean editMode) {
        if (editMode) {
            ivToolbarLeft.setVisibility(View.GONE);
            ivToolbarDelete.setVisibility(View.GONE);
            tvToolbarCancel.setVisibility(View.VISIBLE);
            tvToolbarDelete.setVisibility(View.VISIBLE);
        } else {
            ivToolbarLeft.setVisibility(View.VISIBLE);
            ivToolbarDelete.setVisibility(View.VISIBLE);
            tvToolbarCancel.setVisibility(View.GONE);
            tvToolbarDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the id of the last gift shown; if the list ends with a gift whose id is 42, the next
     * request carries "42".
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadGifts(AccountPrefs.getInstance().getToken(), FIRST_PAGE, lastId);
    }

    @Override
    public void showGifts(List<ResultMyGiftNew.DataBean> giftList) {
        // Unbinding sets these views to null, and a reply can arrive after the view is destroyed.
        if (rvMyGift != null && tvMyGiftTips != null) {
            rvMyGift.setVisibility(View.VISIBLE);
            tvMyGiftTips.setVisibility(View.GONE);
        }
        if (lastId.equals(FIRST_PAGE)) {
            gifts.clear();
        }
        gifts.addAll(giftList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // The presenter calls this only with a non-empty list, so the last element exists.
        lastId = giftList.get(giftList.size() - 1).getId() + "";
    }

    @Override
    public void showEmpty() {
        if (rvMyGift == null || tvMyGiftTips == null) {
            return;
        }
        rvMyGift.setVisibility(View.GONE);
        tvMyGiftTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onDeleteSuccess() {
        setToolbarMode(false);
        // Remove from the highest position down so the remaining positions stay valid
        List<Integer> positions = new ArrayList<>(adapter.getSelectedPositions());
        Collections.sort(positions);
        for (int i = positions.size() - 1; i >= 0; i--) {
            // intValue() selects remove(int index); passing the Integer would call remove(Object)
            // and look for an equal gift instead.
            gifts.remove(positions.get(i).intValue());
        }
        adapter.resetSelection();
        adapter.notifyDataSetChanged();
        if (gifts.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.isEditMode()) {
            this.adapter.toggleSelection(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_my_gift_list_copy) {
            ResultMyGiftNew.DataBean data = gifts.get(position);
            ResultMyGiftNew.DataBean.ItemInfoBean itemInfoBean = data.getItem_info();
            if (itemInfoBean != null) {
                // Item type 2 with sub-type 1 is the case the adapter labels with a tracking
                // number, so its post number is copied instead of the code. With no item info
                // nothing is copied.
                if (itemInfoBean.getItem_type() == 2 && itemInfoBean.getItem_sub_type() == 1) {
                    ClipboardUtil.copyToClipboard(data.getPost_no());
                } else {
                    ClipboardUtil.copyToClipboard(data.getCode());
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Must run before any rows are removed, because positions index into gifts; positions [2, 0]
     * yield the ids of gifts.get(2) and gifts.get(0), in that order.
     */
    private List<Integer> convertToIds(List<Integer> positions) {
        List<Integer> ids = new ArrayList<>();
        for (int position : positions) {
            ids.add(gifts.get(position).getId());
        }
        return ids;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners, which is why the view callbacks
        // above check for null.
        unbinder.unbind();
    }

}
