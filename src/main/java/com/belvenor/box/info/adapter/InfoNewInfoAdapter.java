/*
 * Binds each news item to an info_new_info_item row. It loads the item's image URL into the photo
 * view, passing the big placeholder drawable to ImageUtil, and sets the title text. Nothing else
 * in the row is touched.
 */
package com.belvenor.box.info.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class InfoNewInfoAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean, BaseViewHolder> {


    public InfoNewInfoAdapter(@Nullable List<ResultGameOverview.DataBean> data) {
        super(R.layout.info_new_info_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview.DataBean item) {
        bindNewInfo(helper, item);
    }

    protected void bindNewInfo(BaseViewHolder holder, ResultGameOverview.DataBean dataBean) {
        ImageView iv_info_new_info_photo = holder.getView(R.id.iv_info_new_info_photo);
        String avatar = dataBean.getImage_url();
        ImageUtil.loadImageFromContext(mContext, avatar, R.drawable.gl_placeholder_and_error_big_iv, iv_info_new_info_photo);
        holder.setText(R.id.tv_info_new_info_title, dataBean.getTitle());
    }
}
