/*
 * Declares how the E-coin record screen and its data source connect: RecordPresenter loads earned
 * or spent records through Model and reports to RecordView.
 */
package com.belvenor.box.me.coin.record;

import com.belvenor.box.bean.ResultECoinRecord;

import java.util.List;

import io.reactivex.Observer;

public interface RecordContract {

    interface RecordView {

        void setPresenter(RecordPresenter presenter);

        /**
         * Receives earned records; showUseRecords receives spent ones.
         */
        void showGetRecords(List<ResultECoinRecord.DataBean> list);

        void showUseRecords(List<ResultECoinRecord.DataBean> list);

        void showError(String msg);

        void showMessage(String msg);

        void showToast(String msg);
    }

    interface Model {

        /**
         * @param changeType "1" 获得，"0" 使用
         */
        void loadRecords(String token, String changeType, Observer<ResultECoinRecord> callback);
    }
}
