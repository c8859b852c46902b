// Stand-in for WheelView (com.wx.wheelview), which is not served.
// Replaces WheelView: a ListView three rows high whose middle row is the selection. Scrolling
// stops with a row in the middle, a tapped row scrolls there, and each change of the middle row
// is reported to the OnWheelItemSelectedListener. The Holo skin draws the style's border colour
// above and below the middle row; the selected row's text is zoomed by selectedTextZoom.
// setLoop only records the flag: the wheel does not wrap round.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    /**
     * The wheel is always three rows high; the library's setWheelSize, which changes how many rows
     * show, has no counterpart in this stub.
     */
    private static final int ROWS = 3;

    private ArrayWheelAdapter<T> wheelAdapter;
    private List<T> data;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private boolean loop;
    private int selected;
    private OnWheelItemSelectedListener<T> listener;
    private final Paint border = new Paint();

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int holoBorderColor = Color.LTGRAY;
        public float selectedTextZoom = 1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int row = itemHeight(context);
        setPadding(getPaddingLeft(), row, getPaddingRight(), row);
        setClipToPadding(false);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setOnItemClickListener((parent, view, position, id) -> smoothScrollToPositionFromTop(position, 0));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state != SCROLL_STATE_IDLE) return;
                View middle = getChildAt(pointToPosition(getWidth() / 2, getHeight() / 2) - getFirstVisiblePosition());
                if (middle != null && middle.getTop() != getPaddingTop()) {
                    smoothScrollBy(middle.getTop() - getPaddingTop(), 150);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                refreshSelection();
            }
        });
    }

    public static int itemHeight(Context context) {
        return Math.round(40 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        if (data != null) adapter.setData(data);
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        selected = 0;
        if (wheelAdapter != null) wheelAdapter.setData(data);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refreshSelection();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    // The offset counts from the middle row. Before the first layout there is nothing to scroll,
    // so the row is placed directly.
    @Override
    public void smoothScrollToPositionFromTop(int position, int offset) {
        if (getChildCount() == 0) setSelectionFromTop(position, offset + getPaddingTop());
        else super.smoothScrollToPositionFromTop(position, offset + getPaddingTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ROWS * itemHeight(getContext()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            border.setColor(style.holoBorderColor);
            int row = itemHeight(getContext());
            canvas.drawLine(0, row, getWidth(), row, border);
            canvas.drawLine(0, 2 * row, getWidth(), 2 * row, border);
        }
    }

    private void refreshSelection() {
        int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
        if (middle != INVALID_POSITION && middle != selected && data != null && middle < data.size()) {
            selected = middle;
            if (listener != null) listener.onItemSelected(middle, data.get(middle));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isSelected = getFirstVisiblePosition() + i == selected;
            float zoom = isSelected ? style.selectedTextZoom : 1f;
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            // Text colours are fixed in this stub, whereas the library's WheelViewStyle carries
            // textColor and selectedTextColor for the plain and selected rows.
            if (child instanceof TextView) ((TextView) child).setTextColor(isSelected ? 0xFF333333 : 0xFF999999);
        }
    }
}
