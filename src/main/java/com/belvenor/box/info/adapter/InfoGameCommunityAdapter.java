/*
 * Binds one game community to each info_game_community_item row. The cover is the resource URL of
 * the column's first slide, the title is the column name, and the new-topic count is put into the
 * new_topic_count_format string.
 */
package com.belvenor.box.info.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultCommunity;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;

import java.util.List;

public class InfoGameCommunityAdapter extends BaseQuickAdapter<ResultCommunity.DataBean, BaseViewHolder> {


    public InfoGameCommunityAdapter(@Nullable List<ResultCommunity.DataBean> data) {
        super(R.layout.info_game_community_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResultCommunity.DataBean item) {
        bindCommunity(helper, item);
    }

    protected void bindCommunity(BaseViewHolder holder, ResultCommunity.DataBean dataBean) {
        // A null bean, a null column or an empty slide list returns before any view is touched. A
        // recycled row then keeps whatever the last bound item put there. The early return also
        // stops get(0) from failing on an empty list.
        if (dataBean == null || dataBean.getColumn() == null || dataBean.getColumn().getSlides().isEmpty()) {
            return;
        }
        ImageView iv_info_game_community_photo = holder.getView(R.id.iv_info_game_community_photo);
        String avatar = dataBean.getColumn().getSlides().get(0).getResource_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_big_iv, iv_info_game_community_photo);
        holder
                .setText(R.id.tv_info_game_community_title, dataBean.getColumn().getName())
                .setText(R.id.tv_info_game_community_topic_num, String.format(AppUtils.getString(R.string.new_topic_count_format), dataBean.getNew_topic_count() + ""));
    }
}
