// Stand-in for DKPlayer 2.x (com.dueeeke.videocontroller): only the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The controller layer of a video view: here only the thumbnail image, filling the view. */
public class StandardVideoController extends FrameLayout {

    private ImageView thumb;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumb() {
        return thumb;
    }
}
