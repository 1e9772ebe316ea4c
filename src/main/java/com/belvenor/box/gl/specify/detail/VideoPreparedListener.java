package com.belvenor.box.gl.specify.detail;

import android.media.MediaPlayer;

/**
 * The intro video plays in a loop once it is ready.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    VideoPreparedListener(ShowGameDetailsFragment fragment) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
