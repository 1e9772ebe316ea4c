// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A video view with no decoder: it keeps the URL and the play state and shows its controller
 * (the thumbnail). Start, pause, resume and release only change the state.
 */
public class IjkVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private PlayerConfig playerConfig;
    private String url;
    private View controller;
    private int screenScale;
    private int state = STATE_IDLE;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Shows the controller over the whole view, replacing the previous one. */
    public void setVideoController(View controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void start() {
        state = STATE_PLAYING;
        if (playerConfig != null && playerConfig.addToPlayerManager) {
            VideoViewManager.instance().setCurrentVideoPlayer(this);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
        }
    }

    public void release() {
        state = STATE_IDLE;
    }

    public void stopPlayback() {
        release();
    }

    /** There is no full-screen mode. */
    public boolean isFullScreen() {
        return false;
    }
}
