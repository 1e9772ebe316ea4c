/*
 * What the details page offers its presenter: show the details, an empty view or a message.
 */
package com.belvenor.box.gl.specify.detail.contract;

import com.belvenor.box.bean.ResultGameDetails;

public interface ShowGameDetailsView {

    void showDetails(ResultGameDetails gameDetails);

    void showEmptyView();

    void showMessage(String message);
}
