/*
 * Fills each gift row from the item info and the gift code, and loads the item's icon URL into the
 * row through the ViewHolder.
 */
package com.belvenor.box.me.gift;

import android.support.v4.app.FragmentActivity;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultMyGiftNew;

import java.util.List;

/**
 * 我的礼物：名称、内容和礼包码
 */
public class GiftAdapter extends BaseAdapter<ResultMyGiftNew.DataBean> {

    /**
     * Passed to every loadImage call together with the icon URL.
     */
    private GiftFragment fragment;

    public GiftAdapter(GiftFragment fragment, FragmentActivity activity, int layoutId, List<ResultMyGiftNew.DataBean> items) {
        super(activity, layoutId, items);
        this.fragment = fragment;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, ResultMyGiftNew.DataBean item) {
        // Every field except the code comes through getItem_info(), so each item needs non-null
        // item info.
        viewHolder.setText(R.id.me_gift_name_tv, item.getItem_info().getName())
                .setText(R.id.me_gift_content_tv, item.getItem_info().getIntroduction())
                .setText(R.id.me_gift_code_tv, item.getCode())
                .loadImage(fragment, item.getItem_info().getIcon_url(), R.drawable.gl_placeholder_and_error_ic, R.id.me_gift_icon_iv);
    }
}
