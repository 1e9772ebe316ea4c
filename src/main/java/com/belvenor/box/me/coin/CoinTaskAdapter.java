/*
 * Binds one E-coin task row: its name, the coin award formatted into the e_coin_task_award string,
 * and a finished or to-do label chosen by isFinished().
 */
package com.belvenor.box.me.coin;

import android.content.Context;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultTaskInfo;
import com.belvenor.box.util.AppUtils;

import java.util.List;

/**
 * E币任务列表
 */
public class CoinTaskAdapter extends BaseAdapter<ResultTaskInfo> {

    public CoinTaskAdapter(CoinFragment fragment, Context context, int layoutId, List<ResultTaskInfo> items) {
        super(context, layoutId, items);
    }

    @Override
    public void fillItem(ViewHolder viewHolder, ResultTaskInfo item) {
        // The three setText calls chain on the same ViewHolder; for example, a finished task shows
        // the e_coin_task_finished string in the status view.
        viewHolder.setText(R.id.me_e_coin_task_name_tv, item.getName())
                .setText(R.id.me_e_coin_task_coin_tv, AppUtils.getFormattedString(R.string.e_coin_task_award, item.getCoin()))
                .setText(R.id.me_e_coin_task_status_tv, AppUtils.getString(item.isFinished() ? R.string.e_coin_task_finished : R.string.e_coin_task_todo));
    }
}
