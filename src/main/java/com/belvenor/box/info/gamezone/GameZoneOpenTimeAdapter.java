/*
 * Lists a game's server openings, and each row shows an open time and a server name. Rows for
 * servers that are already open are drawn gray without the tips label. Upcoming ones are drawn
 * blue with the label shown.
 */
package com.belvenor.box.info.gamezone;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameZoneDetail;

import java.util.List;

public class GameZoneOpenTimeAdapter extends BaseQuickAdapter<ResultGameZoneDetail.DataBean.OpenServerListBean, BaseViewHolder> {

    public GameZoneOpenTimeAdapter(@Nullable List<ResultGameZoneDetail.DataBean.OpenServerListBean> data) {
        // Every row uses the open-time item layout, and the list is passed straight to
        // BaseQuickAdapter.
        super(R.layout.info_fragment_game_zone_open_time_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameZoneDetail.DataBean.OpenServerListBean item) {
        convertOpenTime(helper, item);
    }

    /**
     * 开服时间
     */
    protected void convertOpenTime(BaseViewHolder helper, ResultGameZoneDetail.DataBean.OpenServerListBean item) {
        // is_opened decides the whole row style; both branches set the same views, so a recycled
        // row never keeps the previous row's colors or tips visibility.
        if (item.isIs_opened()) {
            // Opened: gray icon and background, both texts in the gray common color, and setGone
            // with false hides the tips label and removes it from layout.
            helper.setImageResource(R.id.iv_game_zone_open_time, R.drawable.ic_game_zone_service_gray).setText(R.id.tv_game_zone_open_time, item.getOpen_time()).setTextColor(R.id.tv_game_zone_open_time, mContext.getResources().getColor(R.color.common_color_BBB)).setBackgroundRes(R.id.rl_game_zone_open_time_service, R.drawable.common_gray_open_time_bg).setText(R.id.tv_game_zone_open_time_service, item.getServer_name()).setTextColor(R.id.tv_game_zone_open_time_service, mContext.getResources().getColor(R.color.common_color_BBB)).setGone(R.id.tv_game_zone_open_time_service_tips, false);
        } else {
            // Not yet opened: blue icon and background, blue time text, white server name, and
            // setGone with true makes the tips label visible.
            helper.setImageResource(R.id.iv_game_zone_open_time, R.drawable.ic_game_zone_service_blue).setText(R.id.tv_game_zone_open_time, item.getOpen_time()).setTextColor(R.id.tv_game_zone_open_time, mContext.getResources().getColor(R.color.common_color_blue)).setBackgroundRes(R.id.rl_game_zone_open_time_service, R.drawable.common_blue_open_time_bg).setText(R.id.tv_game_zone_open_time_service, item.getServer_name()).setTextColor(R.id.tv_game_zone_open_time_service, mContext.getResources().getColor(R.color.common_color_White)).setGone(R.id.tv_game_zone_open_time_service_tips, true);
        }
    }
    
}
