/*
 * Binds each found gift pack to a row with its name, its content, a status text and its icon.
 */
package com.belvenor.box.search.details;

import android.support.v4.app.FragmentActivity;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.gl.specify.detail.gift.GameGiftPackAdapter;
import com.belvenor.box.util.AppUtils;

import java.util.List;

/**
 * 搜索到的礼包
 */
public class GiftAdapter extends BaseAdapter<ResultGameGiftPack> {

    /**
     * This fragment is passed to loadImage together with the icon URL.
     */
    private SearchDetailsFragment fragment;

    public GiftAdapter(SearchDetailsFragment fragment, FragmentActivity activity, int layoutId, List<ResultGameGiftPack> items) {
        super(activity, layoutId, items);
        this.fragment = fragment;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, ResultGameGiftPack item) {
        // The status text is chosen by comparing the status with GameGiftPackAdapter's constants.
        // STATUS_UNCLAIMED gives gl_game_gift_pack_status_unaccalimed, STATUS_RECEIVED gives the
        // received string, and any other status gives the empty-status string.
        viewHolder.setText(R.id.common_game_gift_pack_name_tv, item.getName())
                .setText(R.id.common_game_gift_pack_content_tv, item.getGiftContent())
                .setText(R.id.common_game_gift_pack_status_tv, AppUtils.getString(GameGiftPackAdapter.STATUS_UNCLAIMED.equals(item.getStatus())
                        ? R.string.gl_game_gift_pack_status_unaccalimed : GameGiftPackAdapter.STATUS_RECEIVED.equals(item.getStatus())
                        ? R.string.gl_game_gift_pack_status_received : R.string.gl_game_gift_pack_status_empty))
                .loadImage(fragment, item.getIcon(), R.drawable.gl_placeholder_and_error_ic, R.id.common_game_icon_iv);
    }
}
