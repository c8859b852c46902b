// Stand-in for PictureSelector (com.luck.picture.lib), whose gallery cannot run here.
// Replaces ImageEngine: the image loader the app hands to the selector (its GlideEngine);
// the selector uses it to show each image file of its grid.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String url, ImageView imageView);
}
