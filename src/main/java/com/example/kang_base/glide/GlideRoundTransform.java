/*
 * Makes a copy of a Glide-loaded bitmap with only its top two corners rounded. The constructors
 * settle on a bitmap pool (Glide's shared pool when given a Context) and a radius that defaults to
 * 4, and they precompute the diameter. transform paints the source through a shader onto a bitmap
 * of the same size, using a rounded rectangle across a top band and a plain rectangle below it as
 * the mask. getId builds a key from the class name and the radius.
 */
package com.example.kang_base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private BitmapPool mBitmapPool;
    private int diameter;
    private int mRadius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int radius) {
        this(Glide.get(context).getBitmapPool(), radius);
    }

    public GlideRoundTransform(BitmapPool pool, int radius) {
        this.mBitmapPool = pool;
        this.mRadius = radius;
        // The diameter is the height of the rounded top band; for example, a radius of 4 gives an
        // 8-pixel band.
        diameter = mRadius * 2;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source size and ignores outWidth and outHeight. A pooled bitmap of
        // that size and config is reused when there is one; otherwise a new one is allocated.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Because the shader is anchored at the canvas origin, each shape drawn copies source
        // pixels at the same coordinates, so the shapes act as a mask.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // 绘制顶部圆角
        RectF rectF = new RectF(0, 0, width, diameter);
        // Each corner of this band is rounded, including its lower two.
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        // 用矩形覆盖下半部分，使底部保持直角
        RectF rectBottom = new RectF(0, mRadius, width, height);
        canvas.drawRect(rectBottom, paint);
        return BitmapResource.obtain(bitmap, mBitmapPool).get();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        // The radius is appended to the class name, so a radius of 4 gives the class name followed
        // by "4".
        return getClass().getName() + Math.round(mRadius);
    }


}
