/*
 * Binds each coin record to one list row: the title and creation date as text, and the change
 * amount with a sign and color chosen by the record's change type.
 */
package com.belvenor.box.me.coinrecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.util.AppUtils;

import java.util.List;

public class ECoinRecordAdapter extends BaseQuickAdapter<ResultECoinRecord.DataBean, BaseViewHolder> {

    public ECoinRecordAdapter(@Nullable List<ResultECoinRecord.DataBean> data) {
        super(R.layout.me_fragment_e_coin_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultECoinRecord.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultECoinRecord.DataBean item) {
        helper.setText(R.id.tv_e_coin_title, item.getLog_str())
                .setText(R.id.tv_e_coin_date, item.getCreated_at())
        ;
        // A change_type of 0 is shown as a deduction, so amount 5 becomes "-5" in
        // common_color_333. Every other value, not only 1, gets a "+" prefix and
        // common_color_blue.
        if (item.getChange_type() == 0) {
            helper.setText(R.id.tv_e_coin_value, "-" + item.getChange_amount())
                    .setTextColor(R.id.tv_e_coin_value, AppUtils.getColor(R.color.common_color_333));
        } else {
            helper.setText(R.id.tv_e_coin_value, "+" + item.getChange_amount())
                    .setTextColor(R.id.tv_e_coin_value, AppUtils.getColor(R.color.common_color_blue));
        }
    }
}
