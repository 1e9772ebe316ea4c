/*
 * Declares the coin record screen's three roles: a model that sends a paged request to an RxJava
 * Observer, a view that shows a page, the end, a failure or a message, and a presenter that starts
 * a load.
 */
package com.belvenor.box.me.coinrecord;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultECoinRecord;

import java.util.List;

public interface CoinRecordContract {

    interface RecordModel {

        void requestRecords(String token, String cursor, String lastId, Observer<ResultECoinRecord> callback);

    }

    interface RecordView {

        void showLoadMoreEnd();

        void showError(String errorMsg);

        void showLoadMoreFail();

        void showRecords(List<ResultECoinRecord.DataBean> dataList);
    }

    interface RecordPresenter {

        void loadRecords(String token, String cursor, String lastId);
    }

}
