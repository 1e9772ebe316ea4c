/*
 * Renders online-play game rows: an icon, name and introduction, an exclusive badge, a divider,
 * and Android and online buttons. Each button is shown only when the item has the matching URL.
 * Both buttons are registered as child clicks, so the host's onItemChildClick tells them apart by
 * view id.
 */
package com.belvenor.box.game.gamelist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class PlayOnlineItemAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {
    public PlayOnlineItemAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_play_online_item_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResultGameOverview.DataBean item) {
        bindPlayOnlineItem(helper, item);
    }

    protected void bindPlayOnlineItem(@NonNull BaseViewHolder helper, ResultGameOverview.DataBean item) {
        // Set on every bind, so recycled rows always get the gray background.
        helper.getView(R.id.ll_info_play_online).setBackgroundColor(AppUtils.getColor(R.color.common_color_gray_bg));
        ImageView ivInfoPlayOnlineAvatar = helper.getView(R.id.iv_info_play_online_avatar);
        ImageUtil.loadImageFromContext(mContext, item.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, ivInfoPlayOnlineAvatar);
        helper.setText(R.id.tv_info_play_online_name, item.getName())
                .setText(R.id.tv_info_play_online_introduction, item.getIntroduction());
        // In setGone, true means visible, so the exclusive badge shows only for exclusive items.
        if (item.isIs_exclusive()) {
            helper.setGone(R.id.iv_info_play_online_exclusive, true);
        } else {
            helper.setGone(R.id.iv_info_play_online_exclusive, false);
        }
        // The divider is hidden only on the last row. For example, with 5 items, position 4 hides
        // it and positions 0 to 3 show it.
        if (helper.getAdapterPosition() == this.getData().size() - 1) {
            helper.setGone(R.id.v_info_play_online_line, false);
        } else {
            helper.setGone(R.id.v_info_play_online_line, true);
        }
        // A null or empty Android URL hides the Android button; the H5 URL below works the same
        // way for the online button.
        if (TextUtils.isEmpty(item.getAndroid_url())) {
            helper.setGone(R.id.tv_info_play_online_android, false);
        } else {
            helper.setGone(R.id.tv_info_play_online_android, true);
        }
        if (TextUtils.isEmpty(item.getH5_url())) {
            helper.setGone(R.id.tv_info_play_online_online, false);
        } else {
            helper.setGone(R.id.tv_info_play_online_online, true);
        }
        // Registered on every bind so the adapter passes these buttons' clicks to the item child
        // click listener.
        helper.addOnClickListener(R.id.tv_info_play_online_online)
                .addOnClickListener(R.id.tv_info_play_online_android);
    }
}
