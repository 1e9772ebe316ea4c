/*
 * Requests for the game details page: load one game, and claim a share reward.
 */
package com.belvenor.box.gl.specify.detail.contract;

public interface ShowGameDetailsPresenter {

    void getGameDetails(String appId);

    void shareGame(String appId, String shareType);
}
