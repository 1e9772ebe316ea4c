/*
 * Declares how the E-coin task screen and its data source connect: the presenter loads tasks
 * through Model and reports the outcome to CoinView.
 */
package com.belvenor.box.me.coin;

import com.belvenor.box.bean.ResultTask;
import com.belvenor.box.bean.ResultTaskInfo;

import java.util.List;

import io.reactivex.Observer;

public interface CoinContract {

    interface CoinView {

        void setPresenter(CoinPresenter presenter);

        /**
         * null when the tasks could not be loaded
         */
        void showTasks(List<ResultTaskInfo> list);

        void showMessage(String msg);

        void showToast(String msg);
    }

    interface Model {

        /**
         * CoinPresenter passes its own Observer here to receive the task result.
         */
        void loadTasks(String token, Observer<ResultTask> callback);
    }
}
