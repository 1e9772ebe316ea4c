/*
 * Turns a records request into calls on the view. It asks the remote model for a page and reads
 * the response in an Observer, choosing between showing rows, ending load-more and reporting
 * failure.
 */
package com.belvenor.box.me.coinrecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

public class RecordPresenterImpl implements CoinRecordContract.RecordPresenter {

    private CoinRecordContract.RecordView view;
    private RecordRemoteModel model;

    public RecordPresenterImpl(CoinRecordContract.RecordView view) {
        this.view = view;
        this.model = new RecordRemoteModel();
    }

    @Override
    public void loadRecords(String token, String cursor, String lastId) {
        model.requestRecords(token, cursor, lastId, new Observer<ResultECoinRecord>() {
            @Override
            public void onNext(ResultECoinRecord resultRecordTicket) {
                handleRecords(resultRecordTicket);
            }

            private void handleRecords(ResultECoinRecord resultRecordTicket) {
                // A response code equal to BoxConstants.STATUS_IDLE counts as success. A
                // successful response with null or empty data means there are no more pages.
                if (resultRecordTicket.getCode() == BoxConstants.STATUS_IDLE) {
                    if (resultRecordTicket.getData() == null || resultRecordTicket.getData().isEmpty()) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showRecords(resultRecordTicket.getData());
                    }
                } else {
                    // lastId here is the value captured when this request was made. "0" marks the
                    // first page, which has no load-more footer to fail, so only the message is
                    // shown.
                    if (!lastId.equals("0")) {
                        view.showLoadMoreFail();
                    }
                    view.showError(resultRecordTicket.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors reaching onError show a fixed resource message rather than server text.
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
                if (!lastId.equals("0")) {
                    view.showLoadMoreFail();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
