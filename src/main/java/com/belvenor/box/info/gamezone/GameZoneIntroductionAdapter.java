/*
 * Shows a game's introduction slides as a list, one image per slide, loading each slide's resource
 * URL into the item's ImageView with a large placeholder used while loading and on errors.
 */
package com.belvenor.box.info.gamezone;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class GameZoneIntroductionAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean.SlidesBean, BaseViewHolder> {

    public GameZoneIntroductionAdapter(@Nullable List<ResultGameOverview.DataBean.SlidesBean> data) {
        // Every item inflates the same introduction layout, and the given list, null or not, is
        // passed on to BaseQuickAdapter.
        super(R.layout.info_fragment_game_zone_introduction_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview.DataBean.SlidesBean item) {
        // convert only delegates, so a subclass can override convertSlide alone.
        convertSlide(helper, item);
    }

    /**
     * 游戏介绍
     */
    protected void convertSlide(BaseViewHolder helper, ResultGameOverview.DataBean.SlidesBean item) {
        ImageView ivGameZoneIntroduction = helper.getView(R.id.iv_game_zone_introduction);
        ImageUtil.loadImageFromContext(mContext, item.getResource_url(), R.drawable.gl_placeholder_and_error_big_iv, ivGameZoneIntroduction);
    }
    
}
