// Stand-in for the rich text editor's image loader interface (io.github.yedaxia.richeditor.IImageLoader):
// loadIntoImageView(ImageView, Uri) loads the image of an inserted picture into its view.
package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

public interface IImageLoader {
    void loadIntoImageView(ImageView imageView, Uri uri);
}
