/*
 * One shared instance gives PictureSelector a Glide loader for grid thumbnails.
 */
package com.calvovan.shop.live.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loader, done with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Lazily created. The private constructor makes this the only way to get an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to cover the view and trims the overflow, so every grid cell
        // stays filled.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
