/*
 * Shows the feedback picture grid. Each item is either an image path loaded with Glide or the
 * ADD_PICTURE_TAG placeholder, drawn as an add icon.
 */
package com.belvenor.box.me.help.feedback;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedBackAdapter(@Nullable List<String> data) {
        super(R.layout.me_fragment_help_feedback_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_feedback_picture);
        if (item.equals(FeedbackFragment.ADD_PICTURE_TAG)) {
            iv.setImageResource(R.drawable.ic_add_image);
            // The placeholder has nothing to delete, so its delete badge is hidden.
            helper.setVisible(R.id.iv_feedback_picture_delete, false);
        } else {
            Glide.with(mContext)
                    .load(item)
                    .into(iv);
            helper.setVisible(R.id.iv_feedback_picture_delete, true);
        }
        // Registered on every row so that the fragment's onItemChildClick receives delete taps.
        helper.addOnClickListener(R.id.iv_feedback_picture_delete);
    }

}
