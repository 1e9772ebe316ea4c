/*
 * Binds each of the user's own reply records into one list row: avatar, author name with an admin
 * badge, time, reply text, the parent topic's title and guide, and the reply and like counts. The
 * like count doubles as a button, and its icon and text colour follow the reply's liked flag. A
 * moderation flag decides whether the row shows the action bar or a pending notice. Taps on the
 * like count and the more icon are registered as child clicks, so the screen hosting the list
 * handles them rather than this adapter.
 */
package com.belvenor.box.me.community.reply;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMyReplys;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyReplyAdapter extends BaseQuickAdapter<ResultMyReplys.DataBean, BaseViewHolder> {
    public MyReplyAdapter(@Nullable List<ResultMyReplys.DataBean> data) {
        // The row layout is fixed here. The list passed in is the one the fragment later edits in
        // place before calling notify methods.
        super(R.layout.me_fragment_my_community_reply_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultMyReplys.DataBean item) {
        fillReplyItem(helper, item);
    }


    /**
     * Every view is set in both branches of each check because rows are recycled; a skipped branch
     * would leave the previous item's state on screen.
     */
    protected void fillReplyItem(BaseViewHolder helper, ResultMyReplys.DataBean item) {
        // Registering these ids sends taps on them to the OnItemChildClickListener instead of the
        // whole-row click.
        helper.addOnClickListener(R.id.tv_my_reply_like).addOnClickListener(R.id.iv_my_reply_more);
        CircleImageView ivMyReplyAvatar = helper.getView(R.id.iv_my_reply_avatar);
        ImageUtil.loadImageFromContext(mContext, item.getAuthor_info().getIcon_url(), R.drawable.default_photo,
                ivMyReplyAvatar);
        // In this library setGone(id, true) makes the view visible and false sets it to GONE, so
        // the badge appears only for admin authors.
        if (item.getAuthor_info().isIs_admin()) {
            helper.setGone(R.id.iv_my_reply_admin, true);
        } else {
            helper.setGone(R.id.iv_my_reply_admin, false);
        }

        // A reply with no topic shows an empty title and guide instead of failing on a null topic.
        helper.setText(R.id.tv_my_reply_name, item.getAuthor_info().getNickname())
                .setText(R.id.tv_my_reply_time, item.getCreated_at_txt())
                .setText(R.id.tv_my_reply_content, item.getContent())
                .setText(R.id.tv_my_reply_topic_title, item.getTopic() == null ? "" : item.getTopic().getTitle())
                .setText(R.id.tv_my_reply_topic_content, item.getTopic() == null ? "" : item.getTopic().getGuide())
                .setText(R.id.tv_my_reply_comment, item.getReply_count() + "")
                .setText(R.id.tv_my_reply_like, item.getLike_count() + "");

        TextView tv_my_reply_like = helper.getView(R.id.tv_my_reply_like);
        Drawable drawable;
        if (item.isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_blue);
            tv_my_reply_like.setTextColor(AppUtils.getColor(R.color.common_color_blue));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_gray);
            tv_my_reply_like.setTextColor(AppUtils.getColor(R.color.common_color_gray_939));
        }
        // setCompoundDrawables draws nothing for a drawable without bounds; using the minimum size
        // keeps the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_my_reply_like.setCompoundDrawables(drawable, null, null, null);

        // Only replies that passed the scan get the action bar with normal text; the others show
        // the pass-state notice and grey content.
        if (item.isScan_status_ok()) {
            helper.setGone(R.id.rl_my_reply_tool, true)
                    .setGone(R.id.tv_my_reply_pass_states, false)
                    .setTextColor(R.id.tv_my_reply_content, AppUtils.getColor(R.color.common_color_333));
        } else {
            helper.setGone(R.id.rl_my_reply_tool, false)
                    .setGone(R.id.tv_my_reply_pass_states, true)
                    .setTextColor(R.id.tv_my_reply_content, AppUtils.getColor(R.color.common_color_gray_939));
        }

    }
}
