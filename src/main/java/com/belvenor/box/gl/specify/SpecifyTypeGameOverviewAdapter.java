/*
 * Renders one row per game overview: name, follower count, download count and logo. The download
 * count and the download button are shown or hidden together by AppUtils.isFeatureEnabled. The
 * button is registered for child clicks, so taps reach the fragment's onItemChildClick with the
 * row position.
 */
package com.belvenor.box.gl.specify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

/**
 * 某类型游戏的游戏 Item
 */

public class SpecifyTypeGameOverviewAdapter extends BaseQuickAdapter<ResultGameOverview, BaseViewHolder> {

    public SpecifyTypeGameOverviewAdapter(@Nullable List<ResultGameOverview> data) {
        super(R.layout.gl_recycler_item_specify_type_game_overview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview item) {
        bindOverview(helper, item);
    }

    /**
     * Both visibility branches are set explicitly because rows are recycled; setting only one
     * state would let a reused row keep the previous item's visibility.
     */
    protected void bindOverview(BaseViewHolder helper, ResultGameOverview overview) {
        if(!AppUtils.isFeatureEnabled()){
            helper.setVisible(R.id.gl_recycler_item_specify_type_game_overview_downloads_tv, false)
                    .setVisible(R.id.common_download_btn, false);
        } else {
            helper.setVisible(R.id.gl_recycler_item_specify_type_game_overview_downloads_tv, true)
                    .setVisible(R.id.common_download_btn, true);
        }
        // The counts are formatted through string resources, whose placeholders must fit the types
        // returned by getFollow and getDown.
        helper.setText(R.id.gl_recycler_item_specify_type_game_overview_title_tv, overview.getAppName())
                .setText(R.id.gl_recycler_item_specify_type_game_overview_followers_tv, String.format(AppUtils.getString(R.string.gl_follower_num), overview.getFollow()))
                .setText(R.id.gl_recycler_item_specify_type_game_overview_downloads_tv, String.format(AppUtils.getString(R.string.gl_download_num), overview.getDown()))
                .addOnClickListener(R.id.common_download_btn);

        ImageView logoIv = helper.getView(R.id.gl_recycler_item_specify_type_game_overview_main_iv);
        // The small placeholder drawable is shown while the logo loads and when it fails.
        ImageUtil.loadImageFromContext(mContext, overview.getLimg(), R.drawable.gl_placeholder_and_error_small_iv, logoIv);
    }
}
