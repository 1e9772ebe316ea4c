/*
 * Share listener for the game details page. Only a completed share reaches the presenter, which
 * gets the fragment's appId and the platform turned into a code by ShareHelper. An error shows the
 * share-failure text through the fragment, and start and cancel do nothing. The fragment is held
 * only to reach its presenter, app id and showMessage.
 */
package com.belvenor.box.gl.specify.detail;

import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A finished share claims the reward for this game; a failed one is told to the user.
 */
class ShareCallback implements UMShareListener {

    private final ShowGameDetailsFragment fragment;

    ShareCallback(ShowGameDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        fragment.presenter.shareGame(fragment.appId, ShareHelper.getPlatformCode(platform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        fragment.showMessage(AppUtils.getString(R.string.gl_share_game_fail_toast));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
