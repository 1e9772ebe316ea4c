package com.belvenor.box.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images (URL strings) with Glide, showing the given placeholder while loading and on
 * failure.
 */
public class BannerImageLoader extends ImageLoader {

    private final int placeholder;

    public BannerImageLoader(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(ImageUtil.placeholderOptions(placeholder)).into(imageView);
    }
}
