/*
 * Binds community topic entries into list rows in one of two layouts chosen when the adapter is
 * built. Normal mode shows the author bar, summary and a tool bar with reply and like counts, plus
 * up to three photos. Topping mode hides those parts, shows a pin icon and shows photos only on
 * the last row. Every bind also sets the essence and admin badges and loads the avatar. It colors
 * the like counter by whether the topic is liked and routes clicks on the like counter and photo
 * views to the child click listener.
 */
package com.belvenor.box.info.gamecommunity.topic;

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

/**
 * Description : 游戏社区话题适配器
 */
public class GameCommunityTopicAdapter extends BaseQuickAdapter<ResultCommunityTopics.DataBean.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction with no setter, so one adapter always renders one layout mode.
     */
    private boolean toppingMode;

    public GameCommunityTopicAdapter(@Nullable List<ResultCommunityTopics.DataBean.ListBean> data,
                                     boolean isTopping) {
        super(R.layout.info_game_community_detail_topic_item, data);
        this.toppingMode = isTopping;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCommunityTopics.DataBean.ListBean item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder holder, ResultCommunityTopics.DataBean.ListBean bean) {
        // Clicks on the like counter and the four photo views go to the adapter's item child click
        // listener rather than the row click listener.
        holder.addOnClickListener(R.id.tv_info_game_community_topic_like).
                addOnClickListener(R.id.iv_info_game_community_topic_photo_big).
                addOnClickListener(R.id.iv_info_game_community_topic_photo_middle_1).
                addOnClickListener(R.id.iv_info_game_community_topic_photo_middle_2).
                addOnClickListener(R.id.iv_info_game_community_topic_photo_middle_3);

        // Normal mode shows the author bar, summary text and tool bar and hides the pin icon;
        // topping mode inverts all four.
        if (!toppingMode) {
            holder.setGone(R.id.ll_info_game_community_topic_user, true).
                    setGone(R.id.iv_info_game_community_topic_topping, false).
                    setGone(R.id.tv_info_game_community_topic_content, true).
                    setGone(R.id.ll_info_game_community_topic_tool, true);
        } else {
            holder.setGone(R.id.ll_info_game_community_topic_user, false).
                    setGone(R.id.iv_info_game_community_topic_topping, true).
                    setGone(R.id.tv_info_game_community_topic_content, false).
                    setGone(R.id.ll_info_game_community_topic_tool, false);
        }

        if (bean.isIs_good()) {
            //精华
            holder.setGone(R.id.iv_info_game_community_topic_excellent, true);
        } else {
            holder.setGone(R.id.iv_info_game_community_topic_excellent, false);
        }

        CircleImageView ivAvatar = holder.getView(R.id.iv_info_game_community_topic_avatar);
        // Assumes author info is present; a null author would throw here and at the admin and
        // nickname lines below.
        ImageUtil.loadImageFromContext(mContext, bean.getAuthor_info().getIcon_url(),
                R.drawable.default_photo, ivAvatar);

        if (bean.getAuthor_info().isIs_admin()) {
            holder.setGone(R.id.iv_info_game_community_topic_admin, true);
        } else {
            holder.setGone(R.id.iv_info_game_community_topic_admin, false);
        }

        holder.setText(R.id.tv_info_game_community_topic_name, bean.getAuthor_info().getNickname()).
                setText(R.id.tv_info_game_community_topic_time, bean.getCreated_at_txt()).
                setText(R.id.tv_info_game_community_topic_title, bean.getTitle()).
                setText(R.id.tv_info_game_community_topic_content, bean.getGuide()).
                setText(R.id.tv_info_game_community_topic_comment, "" + bean.getReply_count()).
                setText(R.id.tv_info_game_community_topic_like, "" + bean.getLike_count());

        TextView tvLike = holder.getView(R.id.tv_info_game_community_topic_like);
        Drawable drawable;
        if (bean.isLiked()) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_blue);
            tvLike.setTextColor(AppUtils.getColor(R.color.common_color_blue));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_like_gray);
            tvLike.setTextColor(AppUtils.getColor(R.color.common_color_gray_939));
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        ImageView iv1 = holder.getView(R.id.iv_info_game_community_topic_photo_big);
        ImageView iv2 = holder.getView(R.id.iv_info_game_community_topic_photo_middle_1);
        ImageView iv3 = holder.getView(R.id.iv_info_game_community_topic_photo_middle_2);
        ImageView iv4 = holder.getView(R.id.iv_info_game_community_topic_photo_middle_3);
        //置顶模式下除最后一项外不显示图片
        if (toppingMode && holder.getAdapterPosition() != getData().size() - 1) {
            holder.setGone(R.id.ll_info_game_community_topic_photo, false).
                    setGone(R.id.ll_info_game_community_topic_photo_middle, false);
        } else {
            if (bean.getImg_urls() != null && !bean.getImg_urls().isEmpty()) {
                if (bean.getImg_urls().size() == 1) {
                    holder.setGone(R.id.ll_info_game_community_topic_photo, true).
                            setGone(R.id.ll_info_game_community_topic_photo_middle, false);
                    // Rows are recycled, and the two- and three-image cases hide the big view, so
                    // it must be made visible again here.
                    iv1.setVisibility(View.VISIBLE);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv1);
                } else if (bean.getImg_urls().size() == 2) {
                    holder.setGone(R.id.ll_info_game_community_topic_photo, true).
                            setGone(R.id.iv_info_game_community_topic_photo_big, false).
                            setGone(R.id.ll_info_game_community_topic_photo_middle, true);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the third slot's space in the row, whereas GONE would remove
                    // it from the layout.
                    iv4.setVisibility(View.INVISIBLE);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv2);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, iv3);
                } else if (bean.getImg_urls().size() >= 3) {
                    holder.setGone(R.id.ll_info_game_community_topic_photo, true).
                            setGone(R.id.iv_info_game_community_topic_photo_big, false).
                            setGone(R.id.ll_info_game_community_topic_photo_middle, true);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.VISIBLE);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(0), R.drawable.gl_placeholder_and_error_big_iv, iv2);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(1), R.drawable.gl_placeholder_and_error_big_iv, iv3);
                    ImageUtil.loadImageFromContext(mContext, bean.getImg_urls().get(2), R.drawable.gl_placeholder_and_error_big_iv, iv4);
                }
            } else {
                // A null or empty url list hides both photo areas.
                holder.setGone(R.id.ll_info_game_community_topic_photo, false).
                        setGone(R.id.ll_info_game_community_topic_photo_middle, false);
            }
        }
    }

}
