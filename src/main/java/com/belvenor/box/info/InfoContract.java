/*
 * Declares the three roles of the info screen. The model fetches each resource and reports through
 * an RxJava Observer. The presenter starts those fetches without taking callbacks of its own. The
 * view receives the resulting lists, messages, and empty or load-more error states. Calls flow
 * from view to presenter to model, and results flow back through the observers to the view.
 */
package com.belvenor.box.info;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultInfoBanner;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.bean.ResultQqGroup;

import java.util.List;

public interface InfoContract {
    interface InfoModel{
        void loadBanner(Observer<ResultInfoBanner> callback);
        void loadColumns(String infoKey, Observer<ResultInfoColumns> callback);
        void loadColumnArticles(String columnId, String lastId, Observer<ResultInfoColumnArticles> callback);
        void loadQqGroup(String infoKey, Observer<ResultContent<ResultQqGroup>> callback);
        void loadSign(String sign, Observer<ResultContent<String>> resultCallback);
        void loadTask(String task, Observer<ResultContent<String>> resultCallback);
    }

    interface InfoView{
        void showBanners(List<ResultInfoBanner.DataBean> banners);
        void showGameZones(List<ResultInfoColumns.DataBean> gameZones);
        void showArticles(List<ResultInfoColumnArticles.DataBean> articles);
        void showMessage(String msg);
        void showEmptyArticles();
        void showLoadMoreError();
    }

    interface InfoPresenter{
        void loadBanner();
        void loadColumns();
        /**
         * lastId selects the page to load; the implementation treats "0" differently from other
         * values when it reports errors.
         */
        void loadColumnArticles(String columnId, String lastId);
        void loadQqGroup();
        void loadSign(String id);
        void loadTask(String id);
    }
}
