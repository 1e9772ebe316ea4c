/*
 * Binds one online-playable game per row. Each row shows the icon, name and introduction, an
 * exclusive badge, a divider, and online and Android buttons that appear only when the matching
 * URL exists. Both buttons are registered as child-click views, so taps reach the outer adapter's
 * item-child listener.
 */
package com.belvenor.box.info.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class InfoPlayOnlineItemAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {

    public InfoPlayOnlineItemAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_play_online_item_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ResultGameOverview.DataBean item) {
        bindPlayOnlineItem(holder, item);
    }

    protected void bindPlayOnlineItem(@NonNull BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        ImageView iv_info_play_online_avatar = holder.getView(R.id.iv_info_play_online_avatar);
        String avatar = dataBean.getIcon_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_ic, iv_info_play_online_avatar);
        holder
                .setText(R.id.tv_info_play_online_name, dataBean.getName())
                .setText(R.id.tv_info_play_online_introduction, dataBean.getIntroduction());
        // BaseViewHolder.setGone(id, true) makes a view visible and false makes it GONE, so the
        // badge shows only for exclusive games.
        if (dataBean.isIs_exclusive()) {
            holder.setGone(R.id.iv_info_play_online_exclusive, true);
        } else {
            holder.setGone(R.id.iv_info_play_online_exclusive, false);
        }
        // Only the last row hides its divider. With 4 games, only position 3 loses the line.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.v_info_play_online_line, false);
        } else {
            holder.setGone(R.id.v_info_play_online_line, true);
        }
        // An empty or null Android URL hides the Android button. An empty or null H5 URL below
        // hides the online button, so a game with neither URL shows no action button.
        if (TextUtils.isEmpty(dataBean.getAndroid_url())) {
            holder.setGone(R.id.tv_info_play_online_android, false);
        } else {
            holder.setGone(R.id.tv_info_play_online_android, true);
        }
        if (TextUtils.isEmpty(dataBean.getH5_url())) {
            holder.setGone(R.id.tv_info_play_online_online, false);
        } else {
            holder.setGone(R.id.tv_info_play_online_online, true);
        }
        // Registration happens even when a button is hidden, and a GONE view cannot be tapped.
        holder.addOnClickListener(R.id.tv_info_play_online_online).addOnClickListener(R.id.tv_info_play_online_android);
    }
}
