/*
 * Fills each info_article_item row from an article bean. The image URL goes into a NiceImageView
 * with a small placeholder. The title, the publish time formatted by DateUtil and the view count
 * are chained into the text views.
 */
package com.belvenor.box.info.article;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.view.NiceImageView;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast holds because the constructor only takes a list of
        // ResultInfoColumnArticles.DataBean.
        bindItem(helper, (ResultInfoColumnArticles.DataBean) item);
    }

    public ArticleAdapter(@Nullable List<ResultInfoColumnArticles.DataBean> result) {
        super(R.layout.info_article_item, result);
    }

    /**
     * The count is joined with "" so it reaches setText as text, e.g. 12 becomes "12".
     */
    protected void bindItem(BaseViewHolder helper, ResultInfoColumnArticles.DataBean result) {
        //头像
        NiceImageView profile_photo = helper.getView(R.id.iv_info_article_avatar);
        ImageUtil.loadImageFromContext(mContext, result.getImage_url(), R.drawable.gl_placeholder_and_error_small_iv, profile_photo);

        //文章标题、发布日期、阅读数
        helper.setText(R.id.tv_info_article_title, result.getTitle())
                .setText(R.id.tv_info_article_date, DateUtil.formatDate(result.getPublish_time()))
                .setText(R.id.tv_info_article_read_num, result.getView_count() + "");
    }

}
