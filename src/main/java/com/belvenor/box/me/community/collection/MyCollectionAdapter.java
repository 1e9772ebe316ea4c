/*
 * Binds one saved community topic to a list row: author avatar, admin and excellent badges, title,
 * summary, reply and like counts, a like toggle and up to three images. The list library calls
 * convert for each visible row, which passes straight to fillItem. Every value is read through
 * item.getTopic(), so each item needs a topic and each topic needs author info. Rows are recycled,
 * so fillItem sets every badge, colour and image container on each call, both when data is present
 * and when it is absent.
 */
package com.belvenor.box.me.community.collection;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMyCollections;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The row layout is fixed in the constructor, and the list passed in is the one the adapter draws
 * from.
 */
public class MyCollectionAdapter extends BaseQuickAdapter<ResultMyCollections.DataBean, BaseViewHolder> {

    public MyCollectionAdapter(@Nullable List<ResultMyCollections.DataBean> data) {
        super(R.layout.me_fragment_my_community_collection_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultMyCollections.DataBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, ResultMyCollections.DataBean item) {
        // Registers child clicks so that the like text and each image report to the item-child
        // listener with the row position. Clicks elsewhere in the row go to the item click
        // listener.
        helper.addOnClickListener(R.id.tv_my_collection_like)
                .addOnClickListener(R.id.iv_my_collection_photo_big)
                .addOnClickListener(R.id.iv_my_collection_photo_middle_1)
                .addOnClickListener(R.id.iv_my_collection_photo_middle_2)
                .addOnClickListener(R.id.iv_my_collection_photo_middle_3);

        // In this library setGone shows the view when the flag is true and makes it GONE when
        // false, so the badge appears only for topics marked good.
        if (item.getTopic().isIs_good()) {
            helper.setGone(R.id.iv_my_collection_excellent, true);
        } else {
            helper.setGone(R.id.iv_my_collection_excellent, false);
        }
        CircleImageView iv = helper.getView(R.id.iv_my_collection_avatar);
        // Loads the author icon, with default_photo passed as the placeholder.
        ImageUtil.loadImageFromContext(mContext, item.getTopic().getAuthor_info().getIcon_url(), R.drawable.default_photo, iv);
        if (item.getTopic().getAuthor_info().isIs_admin()) {
            helper.setGone(R.id.iv_my_collection_admin, true);
        } else {
            helper.setGone(R.id.iv_my_collection_admin, false);
        }
        helper.setText(R.id.tv_my_collection_name, item.getTopic().getAuthor_info().getNickname())
                .setText(R.id.tv_my_collection_time, item.getTopic().getCreated_at_txt())
                .setText(R.id.tv_my_collection_title, item.getTopic().getTitle())
                .setText(R.id.tv_my_collection_content, item.getTopic().getGuide())
                .setText(R.id.tv_my_collection_comment, "" + item.getTopic().getReply_count())
                .setText(R.id.tv_my_collection_like, "" + item.getTopic().getLike_count());
        TextView tvLike = helper.getView(R.id.tv_my_collection_like);
        Drawable drawable;
        // Liked topics get the blue icon and text colour, and the rest get gray. Both cases are
        // set every time because the row may be reused from a topic in the other state.
        if (item.getTopic().isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_blue);
            tvLike.setTextColor(AppUtils.getColor(R.color.common_color_blue));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_gray);
            tvLike.setTextColor(AppUtils.getColor(R.color.common_color_gray_939));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
        // natural size first. Without them the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        ImageView ivPhotoBig = helper.getView(R.id.iv_my_collection_photo_big);
        ImageView ivPhotoMiddle1 = helper.getView(R.id.iv_my_collection_photo_middle_1);
        ImageView ivPhotoMiddle2 = helper.getView(R.id.iv_my_collection_photo_middle_2);
        ImageView ivPhotoMiddle3 = helper.getView(R.id.iv_my_collection_photo_middle_3);
        // A null image list and an empty one are treated alike: both image containers are hidden.
        if (item.getTopic().getImg_urls() == null || item.getTopic().getImg_urls().isEmpty()) {
            helper.setGone(R.id.ll_my_collection_photo, false)
                    .setGone(R.id.ll_my_collection_photo_middle, false);
        } else {
            if (item.getTopic().getImg_urls().size() == 1) {
                helper.setGone(R.id.ll_my_collection_photo, true)
                        .setGone(R.id.ll_my_collection_photo_middle, false);
                // Made visible explicitly because the two-or-more cases hide this view, and the
                // row may be recycled from such a topic.
                ivPhotoBig.setVisibility(View.VISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoBig);
            } else if (item.getTopic().getImg_urls().size() == 2) {
                helper.setGone(R.id.ll_my_collection_photo, true)
                        .setGone(R.id.iv_my_collection_photo_big, false)
                        .setGone(R.id.ll_my_collection_photo_middle, true);
                ivPhotoMiddle1.setVisibility(View.VISIBLE);
                ivPhotoMiddle2.setVisibility(View.VISIBLE);
                // With two images the third slot is INVISIBLE, not GONE, so it keeps its space in
                // the row.
                ivPhotoMiddle3.setVisibility(View.INVISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle1);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle2);
            } else if (item.getTopic().getImg_urls().size() >= 3) {
                helper.setGone(R.id.ll_my_collection_photo, true)
                        .setGone(R.id.iv_my_collection_photo_big, false)
                        .setGone(R.id.ll_my_collection_photo_middle, true);
                ivPhotoMiddle1.setVisibility(View.VISIBLE);
                ivPhotoMiddle2.setVisibility(View.VISIBLE);
                ivPhotoMiddle3.setVisibility(View.VISIBLE);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle1);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle2);
                ImageUtil.loadImageFromContext(mContext, item.getTopic().getImg_urls().get(2), R.drawable.gl_placeholder_and_error_big_iv, ivPhotoMiddle3);
            }
        }
    }

}
