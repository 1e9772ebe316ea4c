/*
 * Binds each gift entry into one row of the gift_list_item layout for a RecyclerView. The library
 * calls convert for every visible row, and convert hands off to bindGiftItem. bindGiftItem decides
 * what the row shows from the pair item_type/item_sub_type, fetch_log and the per-user fetch
 * limit. Every call resets every toggled view, so a recycled row never keeps state from an earlier
 * entry.
 */
package com.belvenor.box.common.gift.specify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

/**
 * 礼包列表适配器
 */

public class GiftListAdapter extends BaseQuickAdapter {


    /**
     * Every element is cast to ResultGift.DataBean, so the list given to the constructor must hold
     * only that type or binding throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGiftItem(helper, (ResultGift.DataBean) item);
    }

    /**
     * The list is passed straight to BaseQuickAdapter, so the caller's later changes to that list
     * show up after a notify call.
     */
    public GiftListAdapter(@Nullable List data) {
        super(R.layout.gift_list_item, data);
    }


    /**
     * The steps run in order and later ones overwrite earlier ones: icon or value block, then text
     * visibility, then price, then button state, then a final override for type 2/sub 3.
     */
    protected void bindGiftItem(BaseViewHolder helper, ResultGift.DataBean data) {
        helper.setText(R.id.tv_gift_list_name, data.getName())
                .addOnClickListener(R.id.btn_gift_list_receive);

        // With BaseViewHolder.setGone, true means visible and false means GONE. So type 2/sub 3
        // shows the numeric value block and hides the icon, and every other type loads icon_url
        // with a placeholder.
        if (data.getItem_type() == 2 && data.getItem_sub_type() == 3) {
            helper.setGone(R.id.ll_gift_list_value, true)
                    .setGone(R.id.iv_gift_list_avatar, false)
                    .setText(R.id.tv_gift_list_value, "" + data.getItem_value());
        }
        else {
            ImageView ivAvatar = helper.getView(R.id.iv_gift_list_avatar);
            helper.setGone(R.id.ll_gift_list_value, false)
                    .setGone(R.id.iv_gift_list_avatar, true);
            ImageUtil.loadImageFromContext(mContext, data.getIcon_url(),
                    R.drawable.gl_placeholder_and_error_ic, ivAvatar);
        }

        // Every row shows the introduction and hides the limit and date views.
        helper
                .setGone(R.id.tv_gift_list_content, true)
                .setGone(R.id.tv_gift_list_limit, false)
                .setGone(R.id.tv_gift_list_date, false)
                .setText(R.id.tv_gift_list_content, data.getIntroduction());

        // Type 1/sub 1 entries hide the price. Every other entry shows cost_coin through the
        // e_coin_format string.
        if (data.getItem_type() == 1 && data.getItem_sub_type() == 1) {
            helper.setGone(R.id.tv_gift_list_price, false);
        }
        else {
            helper.setGone(R.id.tv_gift_list_price, true)
                    .setText(R.id.tv_gift_list_price, String.format(AppUtils.getString(R.string.e_coin_format), data.getCost_coin()));
        }

        // The button is greyed and disabled only when a fetch log exists and the user may fetch
        // this entry once. An entry with a limit of 2, for example, stays enabled even after it
        // has been fetched.
        if (data.getFetch_log() != null
                && data.getUser_total_fetch_count_limit() == 1) {
            if (data.getItem_type() == 1 && data.getItem_sub_type() == 1) {
                helper.setText(R.id.btn_gift_list_receive, R.string.received);
            }
            else {
                helper.setText(R.id.btn_gift_list_receive, R.string.has_exchange);
            }
            helper.setBackgroundRes(R.id.btn_gift_list_receive, R.drawable.common_round_ccc_bg);
            helper.getView(R.id.btn_gift_list_receive).setEnabled(false);
        }
        else {
            if (data.getItem_type() == 1 && data.getItem_sub_type() == 1) {
                helper.setText(R.id.btn_gift_list_receive, R.string.receive);
            }
            else {
                helper.setText(R.id.btn_gift_list_receive, R.string.exchange);
            }
            helper.setBackgroundRes(R.id.btn_gift_list_receive, R.drawable.select_blue_btn_bg);
            helper.getView(R.id.btn_gift_list_receive).setEnabled(true);
        }

        // This runs last so that type 2/sub 3 entries always end with an enabled "exchange"
        // button, whatever the fetch state set above.
        if (data.getItem_type() == 2 && data.getItem_sub_type() == 3) {
            helper.setText(R.id.btn_gift_list_receive, R.string.exchange);
            helper.setBackgroundRes(R.id.btn_gift_list_receive, R.drawable.select_blue_btn_bg);
            helper.getView(R.id.btn_gift_list_receive).setEnabled(true);
        }
    }
}
