/*
 * Callbacks the report presenter makes into its screen: the list of report reasons, a sent report,
 * or a toast message.
 */
package com.belvenor.box.info.gamecommunity.report;

import com.belvenor.box.bean.ResultIllegalType;

import java.util.List;

public interface GameCommunityReportContract {

    interface GameCommunityReportView {

        void showReasons(List<ResultIllegalType.DataBean> data);

        void onReportSuccess();

        void showToast(String message);
    }
}
