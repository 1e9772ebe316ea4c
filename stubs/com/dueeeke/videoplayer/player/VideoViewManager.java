// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Holds the player that started last with addToPlayerManager, so it can be released. */
public class VideoViewManager {

    private static VideoViewManager instance;

    private IjkVideoView currentPlayer;

    public static VideoViewManager instance() {
        if (instance == null) {
            instance = new VideoViewManager();
        }
        return instance;
    }

    void setCurrentVideoPlayer(IjkVideoView player) {
        currentPlayer = player;
    }

    public void releaseVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
