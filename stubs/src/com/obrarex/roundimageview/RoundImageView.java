// Stand-in for RoundImageView (com.obrarex.roundimageview), which is not served; its R class is
// first-commit code (src/main/java/com/obrarex/roundimageview/R.java) and the view reads its
// attributes through that R's styleable array. An ImageView drawn clipped to its shape:
// displayType normal (no clip), circle, or round_rect (default) whose corners take
// corner_radius / android:radius, overridden per corner by leftTop_corner_radius ... /
// android:topLeftRadius ...; type (flags leftTop 1, rightTop 2, leftBottom 4, rightBottom 8,
// default all) says which corners are rounded. A border of borderColor/border_color and
// borderWidth/border_width is drawn round the shape unless displayBorder is false.
// The label attributes are accepted but no label is drawn.
// The R holds the custom attrs as 0x7f03.... ids; aapt v1 always numbers attrs 0x7f01.... (it
// refuses to pin them elsewhere), so in this build only the android: attributes reach the view.
package com.obrarex.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private static final int NORMAL = 0, CIRCLE = 1, ROUND_RECT = 2;
    private static final int LEFT_TOP = 1, RIGHT_TOP = 2, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 8;

    private final int displayType;
    private final float[] radii = new float[4]; // leftTop, rightTop, rightBottom, leftBottom
    private final boolean displayBorder;
    private final float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        displayType = a.getInt(R.styleable.RoundImageView_displayType, ROUND_RECT);
        float all = a.getDimension(R.styleable.RoundImageView_corner_radius,
                a.getDimension(R.styleable.RoundImageView_android_radius, 0));
        int corners = a.getInt(R.styleable.RoundImageView_type, LEFT_TOP | RIGHT_TOP | LEFT_BOTTOM | RIGHT_BOTTOM);
        radii[0] = corner(a, corners, LEFT_TOP, R.styleable.RoundImageView_leftTop_corner_radius,
                R.styleable.RoundImageView_android_topLeftRadius, all);
        radii[1] = corner(a, corners, RIGHT_TOP, R.styleable.RoundImageView_rightTop_corner_radius,
                R.styleable.RoundImageView_android_topRightRadius, all);
        radii[2] = corner(a, corners, RIGHT_BOTTOM, R.styleable.RoundImageView_rightBottom_corner_radius,
                R.styleable.RoundImageView_android_bottomRightRadius, all);
        radii[3] = corner(a, corners, LEFT_BOTTOM, R.styleable.RoundImageView_leftBottom_corner_radius,
                R.styleable.RoundImageView_android_bottomLeftRadius, all);
        borderWidth = a.getDimension(R.styleable.RoundImageView_border_width,
                a.getDimension(R.styleable.RoundImageView_borderWidth, 0));
        borderPaint.setColor(a.getColor(R.styleable.RoundImageView_border_color,
                a.getColor(R.styleable.RoundImageView_borderColor, Color.WHITE)));
        displayBorder = a.getBoolean(R.styleable.RoundImageView_displayBorder, true);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private static float corner(TypedArray a, int corners, int flag, int own, int android, float all) {
        if ((corners & flag) == 0) return 0;
        return a.getDimension(own, a.getDimension(android, all));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayType == NORMAL) {
            super.onDraw(canvas);
        } else {
            shape(0);
            int save = canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        }
        if (displayBorder && borderWidth > 0) {
            shape(borderWidth / 2);
            canvas.drawPath(path, borderPaint);
        }
    }

    private void shape(float inset) {
        path.reset();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (displayType == CIRCLE) {
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (displayType == ROUND_RECT) {
            path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2],
                    radii[3], radii[3]}, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }
}
