/*
 * Binds each casual game to one info_casual_game_item row. The game's list image URL is handed to
 * ImageUtil together with the big placeholder drawable and the photo view. The name goes into the
 * name text. The follow count is first run through AppUtils.formatCount and then inserted into the
 * play_num_format string, so the row shows the formatted count rather than the raw number.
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

public class InfoCasualGameAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {


    public InfoCasualGameAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_casual_game_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        bindCasualGame(holder, dataBean);
    }

    protected void bindCasualGame(BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        ImageView iv_info_casual_game_photo = holder.getView(R.id.iv_info_casual_game_photo);
        String avatar = dataBean.getList_image_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_big_iv, iv_info_casual_game_photo);
        holder
                .setText(R.id.tv_info_casual_game_name, dataBean.getName())
                .setText(R.id.tv_info_casual_game_num, String.format(AppUtils.getString(R.string.play_num_format), AppUtils.formatCount(dataBean.getFollow_count())));
    }
}
