/*
 * Shows a community's labels as tags, drawing the tag at selectedPosition in the selected style
 * and all others in the unselected style.
 */
package com.belvenor.box.info.gamecommunity.publish;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultCommunityDetail;

import java.util.List;

public class GameCommunityTopicTagAdapter extends BaseQuickAdapter<ResultCommunityDetail.DataBean.LabelsBean, BaseViewHolder> {

    /**
     * Minus one matches no adapter position, so no tag is highlighted until one is chosen.
     */
    private int selectedPosition = -1;

    public GameCommunityTopicTagAdapter(@Nullable List<ResultCommunityDetail.DataBean.LabelsBean> data) {
        super(R.layout.info_game_community_topic_publish_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCommunityDetail.DataBean.LabelsBean item) {
        convertLabel(helper, item);
    }

    /**
     * Compares against the holder's adapter position, so the highlight follows the item's current
     * place in the list.
     */
    protected void convertLabel(BaseViewHolder helper, ResultCommunityDetail.DataBean.LabelsBean item) {
        helper.setText(R.id.tv_topic_publish_tag_item, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper
                    .setBackgroundRes(R.id.ll_topic_publish_tag_item, R.drawable.shape_publish_topic_tag_selected_bg)
                    .setTextColor(R.id.tv_topic_publish_tag_item, mContext.getResources().getColor(R.color.common_color_White));
        } else {
            helper
                    .setBackgroundRes(R.id.ll_topic_publish_tag_item, R.drawable.shape_publish_topic_tag_un_select_bg)
                    .setTextColor(R.id.tv_topic_publish_tag_item, mContext.getResources().getColor(R.color.common_color_999));
        }
    }

    /**
     * Rebinds the whole list so both the old and the new selected tag are redrawn. Passing minus
     * one clears the selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
