// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): only the members this app calls.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    boolean enableCache;
    boolean addToPlayerManager;

    private PlayerConfig() {
    }

    public static class Builder {

        private PlayerConfig config = new PlayerConfig();

        public Builder enableCache() {
            config.enableCache = true;
            return this;
        }

        /** The player registers with {@link VideoViewManager} when it starts. */
        public Builder addToPlayerManager() {
            config.addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
