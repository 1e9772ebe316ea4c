/*
 * Single entry point to request the game type tabs; GameTypePresenterImpl reports the result
 * through GameTypeView.
 */
package com.belvenor.box.gl.contract;

public interface GameTypePresenter {

    void fetchGameTypes();
}
