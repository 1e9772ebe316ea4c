/*
 * Renders each gift row and keeps the edit-mode and selection state the fragment reads. convert
 * delegates to bindItem. bindItem first sets the check icon, copy button and row alpha from
 * editMode and selectedPositions. It then fills in the icon, name, receipt date, introduction, and
 * either a tracking number or an activation code with its period. Every state change calls
 * notifyDataSetChanged, so all rows are rebound rather than just the one touched.
 */
package com.belvenor.box.common.gift.mygift;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftMyListAdapter extends BaseQuickAdapter<ResultMyGiftNew.DataBean, BaseViewHolder> {

    private boolean editMode = false;
    /**
     * Holds adapter positions, not gift ids, so entries only mean something until the list
     * changes; the fragment removes the rows and then clears this.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public GiftMyListAdapter(@Nullable List<ResultMyGiftNew.DataBean> data) {
        super(R.layout.gift_list_my_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultMyGiftNew.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultMyGiftNew.DataBean item) {
        // setGone's flag is visibility. Outside edit mode the check icon is hidden and rows are
        // fully opaque. In edit mode the copy button is disabled and selected rows drop to 0.6
        // alpha.
        if (!editMode) {
            helper.getView(R.id.btn_my_gift_list_copy).setEnabled(true);
            helper.setGone(R.id.iv_my_gift_list_check, false)
                    .setAlpha(R.id.ll_my_gift_list, 1.0f);
        } else {
            helper.getView(R.id.btn_my_gift_list_copy).setEnabled(false);
            helper.setGone(R.id.iv_my_gift_list_check, true);
            if (selectedPositions.contains(helper.getAdapterPosition())) {
                helper.setImageResource(R.id.iv_my_gift_list_check, R.drawable.ic_checked_tick)
                        .setAlpha(R.id.ll_my_gift_list, 0.6f);
            } else {
                helper.setImageResource(R.id.iv_my_gift_list_check, R.drawable.ic_uncheck)
                        .setAlpha(R.id.ll_my_gift_list, 1.0f);
            }
        }
        ResultMyGiftNew.DataBean.ItemInfoBean infoBean = item.getItem_info();
        ImageView avatarView = helper.getView(R.id.iv_my_gift_list_avatar);
        // With no item info an empty URL is passed, and the name and introduction are blank.
        ImageUtil.loadImageFromContext(mContext, infoBean != null ? infoBean.getIcon_url() : "",
                R.drawable.gl_placeholder_and_error_ic, avatarView);
        helper.setText(R.id.tv_my_gift_list_name, infoBean != null ? infoBean.getName() : "")
                .setText(R.id.tv_my_gift_list_date, String.format(AppUtils.getString(R.string.date_of_receipt),
                        item.getUpdated_at()))
                .setText(R.id.tv_my_gift_list_content, infoBean != null ? infoBean.getIntroduction() : "");
        if (infoBean != null) {
            // Type 2 with sub-type 1 shows the courier company joined directly to the post number,
            // with no separator, and hides the period of use. Every other case shows the code and
            // the start-end period.
            if (infoBean.getItem_type() == 2 && infoBean.getItem_sub_type() == 1) {
                helper.setGone(R.id.tv_my_gift_list_use_date, false)
                        .setText(R.id.tv_my_gift_list_code_type, AppUtils.getString(R.string.tracking_number))
                        .setText(R.id.tv_my_gift_list_code, item.getPost_company() + item.getPost_no());
            } else {
                helper.setGone(R.id.tv_my_gift_list_use_date, true)
                        .setText(R.id.tv_my_gift_list_code_type, AppUtils.getString(R.string.activation_code))
                        .setText(R.id.tv_my_gift_list_code, item.getCode())
                        .setText(R.id.tv_my_gift_list_use_date, String.format(AppUtils.getString(R.string.period_of_use),
                                infoBean.getStart_time() + "-" + infoBean.getEnd_time()));
            }
        } else {
            // Without item info the code is still shown, with "-" as the period.
            helper.setGone(R.id.tv_my_gift_list_use_date, true)
                    .setText(R.id.tv_my_gift_list_code_type, AppUtils.getString(R.string.activation_code))
                    .setText(R.id.tv_my_gift_list_code, item.getCode())
                    .setText(R.id.tv_my_gift_list_use_date, String.format(AppUtils.getString(R.string.period_of_use),
                            "-"));
        }
        // Registers the copy button so the fragment's onItemChildClick receives its taps.
        helper.addOnClickListener(R.id.btn_my_gift_list_copy);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            // The cast makes this remove(Object), deleting the value; remove(int) would delete
            // whatever sits at that index. For a selection of [4, 1], toggling 1 leaves [4].
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Same effect as cancelSelection; the fragment calls this one after a successful delete.
     */
    public void resetSelection() {
        selectedPositions.clear();
        setEditMode(false);
    }

    public void cancelSelection() {
        selectedPositions.clear();
        setEditMode(false);
    }

    /**
     * Returns the live list, so a caller that reorders or edits it changes the selection;
     * onDeleteSuccess copies it first.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

}
