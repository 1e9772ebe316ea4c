/*
 * Binds each found article to a row with its title, shown time, reading count and cover image.
 * Tapping the row opens the article's URL in WebViewActivity, titled with the article's title.
 */
package com.belvenor.box.search.details;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.util.AppUtils;

import java.util.List;

/**
 * 搜索到的文章：点击打开文章页
 */
public class ArticleAdapter extends BaseAdapter<ResultSpecifyTypeArticles.ArticleOverview> {

    /**
     * This fragment is passed to loadImage together with the cover URL.
     */
    private SearchDetailsFragment fragment;
    /**
     * This activity is used to start WebViewActivity when a row is tapped.
     */
    private FragmentActivity activity;

    public ArticleAdapter(SearchDetailsFragment fragment, FragmentActivity activity, int layoutId, List<ResultSpecifyTypeArticles.ArticleOverview> items) {
        super(activity, layoutId, items);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, final ResultSpecifyTypeArticles.ArticleOverview item) {
        // The reading count is formatted through search_details_reading_format with the article's
        // pv value. The cover goes through loadImage with the fragment and a fallback drawable.
        viewHolder.setText(R.id.info_recycler_item_specify_type_article_overview_title_tv, item.getTitle())
                .setText(R.id.info_recycler_item_specify_type_article_overview_public_time_tv, item.getShowTime())
                .setText(R.id.info_recycler_item_specify_type_article_overview_reading_number_tv,
                        AppUtils.getFormattedString(R.string.search_details_reading_format, item.getPv()))
                .loadImage(fragment, item.getLimg(), R.drawable.gl_placeholder_and_error_small_iv, R.id.info_recycler_item_specify_type_article_overview_main_iv)
                .setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(activity, item.getUrl(), item.getTitle());
                    }
                });
    }
}
