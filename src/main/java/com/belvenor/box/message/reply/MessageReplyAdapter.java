package com.belvenor.box.message.reply;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.util.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageReplyAdapter extends BaseQuickAdapter<ResultMessage.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, ResultMessage.DataBean dataBean) {
        convertItem(holder, dataBean);
    }

    public MessageReplyAdapter(@Nullable List<ResultMessage.DataBean> data) {
        super(R.layout.message_fragment_reply_item, data);
    }

    protected void convertItem(BaseViewHolder holder, ResultMessage.DataBean dataBean) {
        CircleImageView mIcon = holder.getView(R.id.iv_message_reply_avatar);
        ImageUtil.loadImageFromContext(mContext, dataBean.getUser_info().getIcon_url(), R.drawable.default_photo, mIcon);
        if (!TextUtils.isEmpty(dataBean.getRead_at())) {
            holder.setGone(R.id.iv_message_reply_un_read, false);
        } else {
            holder.setGone(R.id.iv_message_reply_un_read, true);
        }
        holder.setText(R.id.tv_message_reply_type, dataBean.getUser_info().getNickname() + "  " + dataBean.getTitle())
                .setText(R.id.tv_message_reply_date, dataBean.getCreated_at_txt())
                .setText(R.id.tv_message_reply_content, dataBean.getContent());
    }
}
