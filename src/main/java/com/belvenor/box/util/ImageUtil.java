/*
 * Wraps Glide loads into ImageViews: the two URL loads are tied to a context or an activity
 * lifecycle and share one placeholder-and-error option set, while the resource load uses none.
 */
package com.belvenor.box.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads. The placeholder is shown while loading and also when the load fails.
 */
public class ImageUtil {

    public static void loadImageFromContext(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(context).load(url).apply(placeholderOptions(placeholder)).into(imageView);
    }

    public static void loadImageWithPlaceholder(AppCompatActivity activity, String url, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(activity).load(url).apply(placeholderOptions(placeholder)).into(imageView);
    }

    public static void loadResImageFromActivity(AppCompatActivity activity, @DrawableRes int resId, ImageView imageView) {
        // A local drawable loads without placeholder options.
        Glide.with(activity).load(resId).into(imageView);
    }

    /**
     * Package-private so BannerImageLoader builds the same options; because the error drawable is
     * the placeholder, a failed URL looks like one still loading.
     */
    static RequestOptions placeholderOptions(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
