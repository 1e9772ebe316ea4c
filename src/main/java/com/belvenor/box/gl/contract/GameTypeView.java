/*
 * Callbacks for the tab list: either the types to show or an empty page.
 */
package com.belvenor.box.gl.contract;

import com.belvenor.box.bean.ResultGameType;

import java.util.List;

public interface GameTypeView {

    void showGameTypes(List<ResultGameType> types);

    void showEmpty();
}
