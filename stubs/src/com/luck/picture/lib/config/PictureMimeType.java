// Stand-in for PictureSelector (com.luck.picture.lib), whose gallery cannot run here.
// Replaces PictureMimeType: the kinds of media a gallery can be opened for (images only here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
