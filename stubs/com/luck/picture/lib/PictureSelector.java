// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system image picker instead of the library's own gallery. Crop and camera options are
 * accepted and ignored. With compress(true), a picked content:// item is copied into the external
 * cache dir so getCompressPath() is a readable file (PictureFileUtils deletes those copies).
 */
public class PictureSelector {

    /** The options of the last forResult call, read back by obtainMultipleResult. */
    static PictureSelectionModel lastModel;

    /**
     * Unlike the library, which returns the picks as an intent extra, obtainMultipleResult
     * rebuilds them from the picker's ClipData or data URI. It uses the options of the last
     * forResult call, kept in a static field.
     */
    private Fragment fragment;
    private Activity activity;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public static PictureSelector create(Activity activity) {
        PictureSelector selector = new PictureSelector(null);
        selector.activity = activity;
        return selector;
    }

    /**
     * The mime type argument is ignored; only images are offered.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return fragment != null ? new PictureSelectionModel(fragment) : new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = lastModel;
        int max = model != null && model.maxSelectNum > 0 ? model.maxSelectNum : uris.size();
        for (int i = 0; i < uris.size() && i < max; i++) {
            result.add(toMedia(model, uris.get(i), i));
        }
        return result;
    }

    private static LocalMedia toMedia(PictureSelectionModel model, Uri uri, int index) {
        boolean isFile = "file".equals(uri.getScheme());
        // For a content URI the path is the URI string, not a file path as in the library.
        String path = isFile ? uri.getPath() : uri.toString();
        Context context = model == null ? null : model.context;
        String type = null;
        if (context != null && !isFile) {
            type = context.getContentResolver().getType(uri);
        }
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase());
        }
        if (type == null) {
            type = "image/jpeg";
        }
        String compressPath = path;
        if (!isFile && context != null && model.compress) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File copy = new File(context.getExternalCacheDir(),
                    "picked_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
            if (copy(context, uri, copy)) {
                compressPath = copy.getPath();
            }
        }
        return new LocalMedia(path, compressPath, type);
    }

    private static boolean copy(Context context, Uri uri, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
