/*
 * Renders each article summary as one row from a fixed item layout, filling in the title, relative
 * publish time, reading count and thumbnail. The base adapter calls convert for each row it shows,
 * and convert hands off to bindOverview so subclasses can reuse or override the binding.
 */
package com.belvenor.box.info.specify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class SpecifyTypeArticleOverviewAdapter extends
        BaseQuickAdapter<ResultSpecifyTypeArticles.ArticleOverview, BaseViewHolder> {

    public SpecifyTypeArticleOverviewAdapter(@Nullable List<ResultSpecifyTypeArticles.ArticleOverview> data) {
        super(R.layout.info_recycler_item_specify_type_article_overview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultSpecifyTypeArticles.ArticleOverview item) {
        bindOverview(helper, item);
    }

    protected void bindOverview(BaseViewHolder helper, ResultSpecifyTypeArticles.ArticleOverview overview) {
        // setText returns the holder, which lets the three text fields be set in one chain.
        helper.setText(R.id.info_recycler_item_specify_type_article_overview_title_tv, overview.getTitle())
                .setText(R.id.info_recycler_item_specify_type_article_overview_public_time_tv, DateUtil.formatTimeAgo(overview.getShowTime()))
                .setText(R.id.info_recycler_item_specify_type_article_overview_reading_number_tv, overview.getPv());
        ImageView infoIv = helper.getView(R.id.info_recycler_item_specify_type_article_overview_main_iv);
        // The small placeholder image is shown while the thumbnail loads and when loading fails.
        ImageUtil.loadImageFromContext(mContext, overview.getLimg(),
                R.drawable.info_placeholder_and_error_small_iv,
                infoIv);
    }
}
