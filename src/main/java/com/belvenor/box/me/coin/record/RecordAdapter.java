/*
 * Binds one E-coin record row: the log text, its creation time, and the amount with a sign in
 * front chosen by the list type.
 */
package com.belvenor.box.me.coin.record;

import android.support.v4.app.FragmentActivity;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultECoinRecord;

import java.util.List;

/**
 * E币 获得/使用记录
 */
public class RecordAdapter extends BaseAdapter<ResultECoinRecord.DataBean> {

    /**
     * True for the earned list, false for the spent list; it is fixed at construction and applies
     * to every row.
     */
    private boolean isGet;

    public RecordAdapter(RecordFragment fragment, FragmentActivity activity, int layoutId, List<ResultECoinRecord.DataBean> items, boolean isGet) {
        super(activity, layoutId, items);
        this.isGet = isGet;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, ResultECoinRecord.DataBean item) {
        // The sign is put in front of the raw amount, so a change_amount of 5 shows as "+5" in the
        // earned list and "-5" in the spent list.
        viewHolder.setText(R.id.me_e_coin_record_content_tv, item.getLog_str())
                .setText(R.id.me_e_coin_record_date_tv, item.getCreated_at())
                .setText(R.id.me_e_coin_record_amount_tv, (isGet ? "+" : "-") + item.getChange_amount());
    }
}
