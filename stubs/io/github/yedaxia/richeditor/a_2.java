// Stand-in for the rich text editor's image loader interface (obfuscated io.github.yedaxia.richeditor.a_2):
// a(ImageView, Uri) loads the image of an inserted picture into its view.
package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    void a(ImageView imageView, Uri uri);
}
