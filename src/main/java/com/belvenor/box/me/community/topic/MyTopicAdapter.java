/*
 * Binds the user's community topics into list rows the same way the reply rows are bound, and adds
 * a featured badge, the title and guide text, and up to three image thumbnails. Taps on the like
 * count, the more icon and each thumbnail are forwarded to the host as child clicks. The
 * moderation flag switches between the action bar and the pending notice and greys the title when
 * the topic has not passed. Image views are chosen by how many URLs the topic has.
 */
package com.belvenor.box.me.community.topic;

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

public class MyTopicAdapter extends BaseQuickAdapter<ResultCommunityTopics.DataBean.ListBean, BaseViewHolder> {


    public MyTopicAdapter(@Nullable List<ResultCommunityTopics.DataBean.ListBean> data) {
        super(R.layout.me_fragment_my_community_topic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCommunityTopics.DataBean.ListBean item) {
        fillTopicItem(helper, item);
    }


    protected void fillTopicItem(BaseViewHolder helper, ResultCommunityTopics.DataBean.ListBean item) {
        // Each thumbnail gets its own click id, so the host can tell from the view id which image
        // was tapped.
        helper.addOnClickListener(R.id.tv_my_topic_like).addOnClickListener(R.id.iv_my_topic_more)
                .addOnClickListener(R.id.iv_my_topic_photo_big)
                .addOnClickListener(R.id.iv_my_topic_photo_middle_1)
                .addOnClickListener(R.id.iv_my_topic_photo_middle_2)
                .addOnClickListener(R.id.iv_my_topic_photo_middle_3);
        // The featured badge follows is_good. As with every view here, both branches set it
        // because rows are recycled.
        if (item.isIs_good()) {
            helper.setGone(R.id.iv_my_topic_excellent, true);
        } else {
            helper.setGone(R.id.iv_my_topic_excellent, false);
        }

        CircleImageView ivMyTopicAvatar = helper.getView(R.id.iv_my_topic_avatar);
        ImageUtil.loadImageFromContext(mContext, item.getAuthor_info().getIcon_url(), R.drawable.default_photo,
                ivMyTopicAvatar);
        if (item.getAuthor_info().isIs_admin()) {
            helper.setGone(R.id.iv_my_topic_admin, true);
        } else {
            helper.setGone(R.id.iv_my_topic_admin, false);
        }

        helper.setText(R.id.tv_my_topic_name, item.getAuthor_info().getNickname())
                .setText(R.id.tv_my_topic_time, item.getCreated_at_txt())
                .setText(R.id.tv_my_topic_title, item.getTitle())
                .setText(R.id.tv_my_topic_content, item.getGuide())
                .setText(R.id.tv_my_topic_comment, item.getReply_count() + "")
                .setText(R.id.tv_my_topic_like, item.getLike_count() + "");

        TextView tv_my_topic_like = helper.getView(R.id.tv_my_topic_like);
        Drawable drawable;
        if (item.isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_blue);
            tv_my_topic_like.setTextColor(AppUtils.getColor(R.color.common_color_blue));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_gray);
            tv_my_topic_like.setTextColor(AppUtils.getColor(R.color.common_color_gray_939));
        }
        // Without bounds the compound drawable would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_my_topic_like.setCompoundDrawables(drawable, null, null, null);

        // Unlike reply rows, it is the title that turns grey here, not the content.
        if (item.isScan_status_ok()) {
            helper.setGone(R.id.rl_my_topic_tool, true)
                    .setGone(R.id.tv_my_topic_pass_states, false)
                    .setTextColor(R.id.tv_my_topic_title, AppUtils.getColor(R.color.common_color_333));
        } else {
            helper.setGone(R.id.rl_my_topic_tool, false)
                    .setGone(R.id.tv_my_topic_pass_states, true)
                    .setTextColor(R.id.tv_my_topic_title, AppUtils.getColor(R.color.common_color_gray_939));
        }

        ImageView iv_my_topic_photo_big = helper.getView(R.id.iv_my_topic_photo_big);
        ImageView iv_my_topic_photo_middle_1 = helper.getView(R.id.iv_my_topic_photo_middle_1);
        ImageView iv_my_topic_photo_middle_2 = helper.getView(R.id.iv_my_topic_photo_middle_2);
        ImageView iv_my_topic_photo_middle_3 = helper.getView(R.id.iv_my_topic_photo_middle_3);
        // One image uses the big view, two or more use the row of middle views
        if (item.getImg_urls() != null && !item.getImg_urls().isEmpty()) {
            // With one image, the big view is set visible directly because this recycled row may
            // have been bound to a multi-image topic that set it GONE.
            if (item.getImg_urls().size() == 1) {
                helper.setGone(R.id.ll_my_topic_photo, true)
                        .setGone(R.id.ll_my_topic_photo_middle, false);
                iv_my_topic_photo_big.setVisibility(View.VISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_big);
            } else if (item.getImg_urls().size() == 2) {
                helper.setGone(R.id.ll_my_topic_photo, true)
                        .setGone(R.id.iv_my_topic_photo_big, false)
                        .setGone(R.id.ll_my_topic_photo_middle, true);
                iv_my_topic_photo_middle_1.setVisibility(View.VISIBLE);
                iv_my_topic_photo_middle_2.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the third slot's space in the row while showing
                // nothing in it.
                iv_my_topic_photo_middle_3.setVisibility(View.INVISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_middle_1);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_middle_2);
            } else if (item.getImg_urls().size() >= 3) {
                helper.setGone(R.id.ll_my_topic_photo, true)
                        .setGone(R.id.iv_my_topic_photo_big, false)
                        .setGone(R.id.ll_my_topic_photo_middle, true);
                iv_my_topic_photo_middle_1.setVisibility(View.VISIBLE);
                iv_my_topic_photo_middle_2.setVisibility(View.VISIBLE);
                iv_my_topic_photo_middle_3.setVisibility(View.VISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_middle_1);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_middle_2);
                ImageUtil.loadImageFromContext(mContext, item.getImg_urls().get(2), R.drawable.gl_placeholder_and_error_big_iv, iv_my_topic_photo_middle_3);
            }
        } else {
            // A null or empty image list hides both image containers.
            helper.setGone(R.id.ll_my_topic_photo, false)
                    .setGone(R.id.ll_my_topic_photo_middle, false);
        }
    }
}
