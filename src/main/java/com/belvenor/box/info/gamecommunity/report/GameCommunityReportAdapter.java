/*
 * Binds each report reason into a row with its text and a selection mark, showing the mark only on
 * the row whose adapter position equals selectedPosition; setSelectedPosition redraws every row so
 * the old mark clears and the new one appears.
 */
package com.belvenor.box.info.gamecommunity.report;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultIllegalType;

import java.util.List;

public class GameCommunityReportAdapter extends BaseQuickAdapter {

    /**
     * -1 matches no adapter position, so no mark shows until a row is chosen.
     */
    private int selectedPosition = -1;

    public GameCommunityReportAdapter(@Nullable List data) {
        super(R.layout.info_game_community_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReason(helper, (ResultIllegalType.DataBean) item);
    }

    protected void bindReason(BaseViewHolder holder, ResultIllegalType.DataBean bean) {
        holder.setText(R.id.tv_topic_report_reason, bean.getReason_type());
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.setGone(R.id.iv_topic_report_selected, true);
        } else {
            holder.setGone(R.id.iv_topic_report_selected, false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
