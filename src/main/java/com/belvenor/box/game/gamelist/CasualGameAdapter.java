/*
 * Shows casual games as cells, each with a list image, a name and a formatted play count. convert
 * passes each item to bindCasualGame, which subclasses can override or call themselves.
 */
package com.belvenor.box.game.gamelist;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class CasualGameAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {
    public CasualGameAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_casual_game_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview.DataBean item) {
        bindCasualGame(helper, item);
    }

    protected void bindCasualGame(BaseViewHolder helper, ResultGameOverview.DataBean item) {
        ImageView ivInfoCasualGamePhoto = helper.getView(R.id.iv_info_casual_game_photo);
        String imageUrl = item.getList_image_url();
        // The same drawable is shown while the image loads and if loading fails.
        ImageUtil.loadImageFromContext(mContext, imageUrl,R.drawable.gl_placeholder_and_error_big_iv, ivInfoCasualGamePhoto);
        // The count comes from getFollow_count. AppUtils.formatCount shortens it, and the result
        // is inserted into the play_num_format string resource.
        helper.setText(R.id.tv_info_casual_game_name, item.getName())
                .setText(R.id.tv_info_casual_game_num, String.format(AppUtils.getString(R.string.play_num_format), AppUtils.formatCount(item.getFollow_count())));
    }
}
