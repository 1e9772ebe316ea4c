// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;

/** The options chain; every setter returns this model. */
public class PictureSelectionModel {

    /**
     * Unlike PictureSelector, whose forResult opens the library's own gallery with these options,
     * this one opens the system picker. The gif, camera, crop, save-path and size options are
     * ignored, and compress only asks for a copy of each pick, with no shrinking.
     */
    private Fragment fragment;
    private Activity activity;
    Context context;
    boolean compress;
    int maxSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext().getApplicationContext();
    }

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    /** Results past this count are dropped by obtainMultipleResult. */
    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public void forResult(int requestCode) {
        if (selectionMode == PictureConfig.SINGLE) {
            maxSelectNum = 1;
        }
        PictureSelector.lastModel = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        // Only the options are kept for obtainMultipleResult, not the fragment.
        fragment = null;
        activity = null;
    }
}
