package com.belvenor.box.message.system;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.util.AppUtils;

import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<ResultMessage.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, ResultMessage.DataBean item) {
        convertItem(holder, item);
    }

    public MessageSystemAdapter(@Nullable List<ResultMessage.DataBean> data) {
        super(R.layout.message_fragment_system_item, data);
    }

    protected void convertItem(BaseViewHolder holder, ResultMessage.DataBean item) {
        if (!TextUtils.isEmpty(item.getRead_at())) {
            holder.setVisible(R.id.iv_message_system_un_read, false);
        } else {
            holder.setVisible(R.id.iv_message_system_un_read, true);
        }
        holder.setText(R.id.tv_message_system_title, item.getTitle())
                .setText(R.id.tv_message_system_date, item.getCreated_at_txt())
                .setText(R.id.tv_message_system_content, item.getContent());
        if (item.getSub_type() == 1) {
            holder.setTextColor(R.id.tv_message_system_content, AppUtils.getColor(R.color.common_color_blue));
        } else {
            holder.setTextColor(R.id.tv_message_system_content, AppUtils.getColor(R.color.common_color_999));
        }
    }
}
