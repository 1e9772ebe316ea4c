/*
 * Binds a list of game-zone entries to rows of info_game_zone_item. Each row loads the icon with a
 * placeholder, shows up to four tag labels chosen by tag index, and fills in the name, the
 * introduction and three formatted counts.
 */
package com.belvenor.box.info;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultInfoColumns.DataBean;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class InfoGameZoneAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder>{
    public InfoGameZoneAdapter(@Nullable List<DataBean> data) {
        super(R.layout.info_game_zone_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        bindGameZone(helper, item);
    }

    protected void bindGameZone(BaseViewHolder holder, DataBean bean) {
        ImageView ivAvatar = holder.getView(R.id.iv_info_game_zone_avatar);
        ImageUtil.loadImageFromContext(mContext, bean.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, ivAvatar);

        // Rows are recycled, so all four tags are hidden first; otherwise a tag shown for an
        // earlier item would stay visible. setGone with false hides a view and with true shows it.
        holder.setGone(R.id.tv_info_game_zone_tag_new, false)
                .setGone(R.id.tv_info_game_zone_tag_hot, false)
                .setGone(R.id.tv_info_game_zone_tag_gift, false)
                .setGone(R.id.tv_info_game_zone_tag_activity, false);
        // Indexes 0 to 3 map to the new, hot, gift and activity tag views, and other indexes are
        // ignored. If two entries share an index, the later name wins. For tags [{index 1, name
        // A}], only the hot view shows, and it reads A. getTag_arr must not return null.
        for (DataBean.TagArrBean tagArrBean : bean.getTag_arr()) {
            if (tagArrBean.getIndex() == 0) {
                holder.setGone(R.id.tv_info_game_zone_tag_new, true)
            .setText(R.id.tv_info_game_zone_tag_new, tagArrBean.getName());
            }
            if (tagArrBean.getIndex() == 1) {
                holder.setGone(R.id.tv_info_game_zone_tag_hot, true)
                        .setText(R.id.tv_info_game_zone_tag_hot, tagArrBean.getName());
            }
            if (tagArrBean.getIndex() == 2) {
                holder.setGone(R.id.tv_info_game_zone_tag_gift, true)
                        .setText(R.id.tv_info_game_zone_tag_gift, tagArrBean.getName());
            }
            if (tagArrBean.getIndex() == 3) {
                holder.setGone(R.id.tv_info_game_zone_tag_activity, true)
                        .setText(R.id.tv_info_game_zone_tag_activity, tagArrBean.getName());
            }
        }

        holder.setText(R.id.tv_info_game_zone_name, bean.getName())
                .setText(R.id.tv_info_game_zone_content, bean.getIntroduction())
                .setText(R.id.tv_info_game_zone_page_num, String.format(AppUtils.getString(R.string.piece_format), "" + bean.getTopic_count()))
                .setText(R.id.tv_info_game_zone_people_num, String.format(AppUtils.getString(R.string.online_people_format), "" + bean.getOnline_count()))
                .setText(R.id.tv_info_game_zone_gift_num, String.format(AppUtils.getString(R.string.ge_format), "" + bean.getGift_count()))
        ;
    }
}
