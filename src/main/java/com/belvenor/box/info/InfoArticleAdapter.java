/*
 * Adapter that renders each column article as one info_article_item row with cover image, title,
 * relative publish time and view count. convert only delegates to convertArticle, so subclasses
 * can reuse or extend the row binding.
 */
package com.belvenor.box.info;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class InfoArticleAdapter extends BaseQuickAdapter<ResultInfoColumnArticles.DataBean, BaseViewHolder> {
    /**
     * 信息中心文章适配器
     *
     * @param data data数据
     */
    public InfoArticleAdapter(@Nullable List<ResultInfoColumnArticles.DataBean> data) {
        super(R.layout.info_article_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultInfoColumnArticles.DataBean item) {
        convertArticle(helper, item);
    }

    protected void convertArticle(BaseViewHolder helper, ResultInfoColumnArticles.DataBean item) {
        ImageView iv_info_article_avatar = helper.getView(R.id.iv_info_article_avatar);
        ImageUtil.loadImageFromContext(mContext, item.getImage_url(), R.drawable.gl_placeholder_and_error_small_iv, iv_info_article_avatar);
        // Appending an empty string turns the view count into text; a bare int would pick the
        // setText overload that treats it as a string resource id.
        helper.setText(R.id.tv_info_article_title, item.getTitle())
                .setText(R.id.tv_info_article_date, DateUtil.formatTimeAgo(item.getPublish_time()))
                .setText(R.id.tv_info_article_read_num, item.getView_count() + "");
    }
}
