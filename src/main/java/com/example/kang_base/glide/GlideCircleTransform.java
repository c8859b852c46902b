/*
 * Glide transformation that crops to a circle by inheriting CircleCrop; its constructor takes a
 * Context.
 */
package com.example.kang_base.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops images to a circle.
 */
public class GlideCircleTransform extends CircleCrop {
    public GlideCircleTransform(Context context) {
    }
}
