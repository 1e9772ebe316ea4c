/*
 * Binds forum topics from search results to rows of a BaseQuickAdapter list. convert hands each
 * item to bindTopic, which fills in the author avatar, the admin badge, the texts and the like
 * state, then lays out up to three attached images. The like counter and every image view are
 * registered as child-click targets. Taps on them go to whatever OnItemChildClickListener the
 * owner sets, not to this class.
 */
package com.belvenor.box.common.search.topic;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<ResultCommunityTopics.DataBean.ListBean,BaseViewHolder> {
    /**
     * The list is handed to the base adapter along with the row layout, and the adapter shows
     * whatever that list holds. The fragment that owns the list changes it directly and then asks
     * the adapter to redraw.
     */
    public SearchTopicAdapter(@Nullable List data) {
        super(R.layout.search_fragment_topic_item, data);
    }

    /**
     * Rows are recycled, so each branch below sets every visibility it relies on; leaving one out
     * would let the previous topic's state show through in a reused row.
     */
    protected void bindTopic(BaseViewHolder holder, ResultCommunityTopics.DataBean.ListBean topic) {
        holder.addOnClickListener(R.id.tv_search_topic_like)
                .addOnClickListener(R.id.iv_search_topic_photo_big)
                .addOnClickListener(R.id.iv_search_topic_photo_middle_1)
                .addOnClickListener(R.id.iv_search_topic_photo_middle_2)
                .addOnClickListener(R.id.iv_search_topic_photo_middle_3);
        final CircleImageView ivPhoto = ((CircleImageView) holder.getView(R.id.iv_search_topic_avatar));
        ImageUtil.loadImageFromContext(mContext, topic.getAuthor_info().getIcon_url(), R.drawable.default_photo, ivPhoto);
        // setGone takes a visible flag: true shows the badge and false makes it GONE, so the badge
        // appears only for admin authors.
        if (topic.getAuthor_info().isIs_admin()){
            holder.setGone(R.id.iv_search_topic_admin,true);
        }else {
            holder.setGone(R.id.iv_search_topic_admin,false);
        }
        holder.setText(R.id.tv_search_topic_name, topic.getAuthor_info().getNickname())
                .setText(R.id.tv_search_topic_time, topic.getCreated_at_txt())
                .setText(R.id.tv_search_topic_title, topic.getTitle())
                .setText(R.id.tv_search_topic_content, topic.getGuide())
                .setText(R.id.tv_search_topic_comment, "" + topic.getReply_count())
                .setText(R.id.tv_search_topic_like, "" + topic.getLike_count());
        final TextView tvLikes = holder.getView(R.id.tv_search_topic_like);
        Drawable drawable;
        // The like state sets both the icon and the text colour, blue when liked and grey
        // otherwise. Both are set in each branch, so a recycled row never keeps the other state.
        if (topic.isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_blue);
            tvLikes.setTextColor(AppUtils.getColor(R.color.common_color_blue));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_gray);
            tvLikes.setTextColor(AppUtils.getColor(R.color.common_color_gray_939));
        }
        // 要调用setBounds()，否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLikes.setCompoundDrawables(drawable, null, null, null);

        ImageView ivPhotoBig = holder.getView(R.id.iv_search_topic_photo_big);
        ImageView ivPhotoMiddle1 = holder.getView(R.id.iv_search_topic_photo_middle_1);
        ImageView ivPhotoMiddle2 = holder.getView(R.id.iv_search_topic_photo_middle_2);
        ImageView ivPhotoMiddle3 = holder.getView(R.id.iv_search_topic_photo_middle_3);

        // Image layout depends on the count. With none, both image containers are hidden. With
        // one, only the big image shows. With two, the first two middle slots are filled and the
        // third is kept INVISIBLE so it still holds its space. With three or more, the first three
        // URLs are shown and the rest are ignored; for example, 5 URLs load indexes 0, 1 and 2
        // into the middle slots.
        if (topic.getImg_urls() == null || topic.getImg_urls().isEmpty()) {
            holder.setGone(R.id.ll_search_topic_photo, false)
                    .setGone(R.id.ll_search_topic_photo_middle, false);
        } else if (topic.getImg_urls().size() == 1) {
            holder.setGone(R.id.ll_search_topic_photo, true)
                    .setGone(R.id.ll_search_topic_photo_middle, false);
            // The big image is set VISIBLE here because the two- and three-image branches make it
            // GONE, and this row may be a reused one.
            ivPhotoBig.setVisibility(View.VISIBLE);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoBig);
        } else if (topic.getImg_urls().size() == 2) {
            holder.setGone(R.id.ll_search_topic_photo, true)
                    .setGone(R.id.iv_search_topic_photo_big, false)
                    .setGone(R.id.ll_search_topic_photo_middle, true);
            ivPhotoMiddle1.setVisibility(View.VISIBLE);
            ivPhotoMiddle2.setVisibility(View.VISIBLE);
            ivPhotoMiddle3.setVisibility(View.INVISIBLE);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle1);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle2);
        } else if (topic.getImg_urls().size() >= 3) {
            holder.setGone(R.id.ll_search_topic_photo, true)
                    .setGone(R.id.iv_search_topic_photo_big, false)
                    .setGone(R.id.ll_search_topic_photo_middle, true);
            ivPhotoMiddle1.setVisibility(View.VISIBLE);
            ivPhotoMiddle2.setVisibility(View.VISIBLE);
            ivPhotoMiddle3.setVisibility(View.VISIBLE);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle1);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle2);
            ImageUtil.loadImageFromContext(mContext, topic.getImg_urls().get(2), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle3);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCommunityTopics.DataBean.ListBean item) {
        bindTopic(helper, item);
    }
}
