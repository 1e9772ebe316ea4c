/*
 * Fills each info_top_item row from an H5GameBean: the icon URL goes into the avatar view, with a
 * placeholder for loading and errors, and the name goes into the text view.
 */
package com.belvenor.box.info.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.H5GameBean;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class InfoTopAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast holds because the constructor only accepts a list of H5GameBean.
        bindItem(helper, (H5GameBean) item);
    }

    public InfoTopAdapter(@Nullable List<H5GameBean> result) {
        // The list may be null, as the annotation allows.
        super(R.layout.info_top_item, result);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, H5GameBean result) {
        //头像
        ImageView profile_photo = helper.getView(R.id.iv_info_top_avatar);
        ImageUtil.loadImageFromContext(mContext, result.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, profile_photo);

        //游戏名称
        helper.setText(R.id.tv_info_top_name, result.getName());
    }

}
