/*
 * Binds each gift to an info_new_gift_item row with icon, name, introduction and an action button.
 * The button's text, background and enabled state depend on whether the gift was already fetched.
 * The button is registered as a child-click view, so clicks on it reach whatever item-child
 * listener the owner sets.
 */
package com.belvenor.box.info.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;

import java.util.List;

public class InfoNewGiftAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {

    public InfoNewGiftAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_new_gift_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview.DataBean item) {
        bindNewGift(helper, item);
    }

    protected void bindNewGift(BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        //礼包

        holder.addOnClickListener(R.id.tv_info_new_gift_value);
        ImageView iv_info_new_gift_avatar = holder.getView(R.id.iv_info_new_gift_avatar);
        String avatar = dataBean.getIcon_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_ic, iv_info_new_gift_avatar);
        String price;
        // A positive coin cost is shown through e_coin_format, so a cost of 5 becomes that string
        // formatted with 5. Zero or less shows the plain "receive" string.
        if (dataBean.getCost_coin() > 0) {
            price = String.format(AppUtils.getString(R.string.e_coin_format), dataBean.getCost_coin());
        } else {
            price = AppUtils.getString(R.string.receive);
        }
        // A gift counts as already fetched only when a fetch log exists and the per-user limit is
        // exactly 1. With a limit of 2 the button stays active even if a log exists.
        if (dataBean.getFetch_log() != null && dataBean.getUser_total_fetch_count_limit() == 1) {//已领取
            // Type 1 with sub-type 1 shows "received". Every other type and sub-type pair shows
            // "has_exchange".
            if (dataBean.getItem_type() == 1 && dataBean.getItem_sub_type() == 1) {//这是普通礼包和激活码
                holder.setText(R.id.tv_info_new_gift_value, R.string.received);
            } else { //这时代金券和折扣券
                holder.setText(R.id.tv_info_new_gift_value, R.string.has_exchange);
            }
            holder.setBackgroundRes(R.id.tv_info_new_gift_value, R.drawable.common_gray_radius_15dp_bg);
            // A disabled view does not fire click events, so a fetched gift's button stops
            // reaching the child-click listener.
            holder.getView(R.id.tv_info_new_gift_value).setEnabled(false);
        } else {//领取或兑换
            // Both branches show the same price text.
            if (dataBean.getItem_type() == 1 && dataBean.getItem_sub_type() == 1) {//这是普通礼包和激活码
                holder.setText(R.id.tv_info_new_gift_value, price);
            } else { //这时代金券和折扣券
                holder.setText(R.id.tv_info_new_gift_value, price);
            }
            holder.setBackgroundRes(R.id.tv_info_new_gift_value, R.drawable.select_blue_radius_15dp);
            holder.getView(R.id.tv_info_new_gift_value).setEnabled(true);
        }
        holder
                .setText(R.id.tv_info_new_gift_name, dataBean.getName())
                .setText(R.id.tv_info_new_gift_content, dataBean.getIntroduction());
    }
}
