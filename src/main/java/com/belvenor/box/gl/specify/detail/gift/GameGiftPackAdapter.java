/*
 * Fills one gift pack row of a list: it loads the icon with a placeholder, shows the content and
 * name, and turns the status code into a label. Status "0" shows the unclaimed label and "1" the
 * received label. Any other value, including "2" and null, shows the empty label.
 */
package com.belvenor.box.gl.specify.detail.gift;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.util.ImageUtil;

import java.util.List;

public class GameGiftPackAdapter extends BaseQuickAdapter<ResultGameGiftPack,BaseViewHolder> {
    /**
     * Status codes are compared as strings; the list fragment also uses STATUS_USED to decide what
     * a click does.
     */
    public static final String STATUS_UNCLAIMED = "0";
    public static final String STATUS_RECEIVED = "1";
    public static final String STATUS_USED = "2";

    public GameGiftPackAdapter(@Nullable List<ResultGameGiftPack> data) {
        super(R.layout.common_recycler_item_gift_pack_overview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameGiftPack item) {
            bindGiftPack(helper, item);
    }

    protected void bindGiftPack(BaseViewHolder helper, ResultGameGiftPack item){
        ImageView iconIv = helper.getView(R.id.common_game_icon_iv);
        ImageUtil.loadImageFromContext(mContext,item.getIcon(), R.drawable.gl_placeholder_and_error_ic,iconIv);
        helper.setText(R.id.common_game_gift_pack_content_tv,item.getGiftContent())
                .setText(R.id.common_game_gift_pack_name_tv,item.getName());

        // Calling equals on the constant keeps a null status from throwing; a null status falls
        // through to the last branch.
        if (STATUS_UNCLAIMED.equals(item.getStatus())){
            helper.setText(R.id.common_game_gift_pack_status_tv,R.string.gl_game_gift_pack_status_unaccalimed);
        }else if (STATUS_RECEIVED.equals(item.getStatus())){
            helper.setText(R.id.common_game_gift_pack_status_tv,R.string.gl_game_gift_pack_status_received);
        }else {
            helper.setText(R.id.common_game_gift_pack_status_tv,R.string.gl_game_gift_pack_status_empty);
        }
    }
}
