// Stand-in for banner 1.4.x (com.youth.banner.BannerConfig): the indicator styles and gravities this app names.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CENTER = 6;
}
