/*
 * Tabs are rebuilt from the adapter on each setViewPager call, and one page-change listener moves
 * with the strip from pager to pager. Highlighting recolours and bolds the text, and centring
 * waits until after layout. The callback is optional and is read at event time, so it can be set
 * before or after the pager.
 */
package com.calvovan.shop.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovan.shop.live.util.Callback;

/**
 * A horizontally scrolling row of tabs for a ViewPager, one per page, titled by the adapter's
 * getPageTitle. A tap on a tab goes to the listener's setOnClickListener(index) (or straight to
 * the pager when no listener is set); every page change highlights its tab, scrolls it into
 * view and goes to the listener's setPageSelected(index). No indicator is drawn under it.
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /**
     * Unselected tabs use COLOR_NORMAL in the regular face; the selected tab uses COLOR_SELECTED
     * in bold.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#E8380D");

    /**
     * The scroll view's only child. It holds one TextView per page in page order, so a child's
     * index equals its page index.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private Callback mCallback;

    /**
     * A single instance, so it can be removed from the old pager when setViewPager is called
     * again.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            if (mCallback != null) {
                mCallback.setPageSelected(position);
            }
        }
    };

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * fillViewport stretches the container to at least the strip's width, so it fills the strip
     * even when the tabs are narrow.
     */
    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detach from the previous pager first; otherwise it would keep driving this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // The old tabs are removed, so calling this again after the adapter changes rebuilds the
        // row.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are no tabs, and the select call at the end finds no child to
        // style or scroll.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title shows as empty text instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a callback set, the click is only reported; this handler does not move
                    // the pager itself.
                    if (mCallback != null) {
                        mCallback.setOnClickListener(index);
                    } else {
                        mPager.setCurrentItem(index);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The listener fires only on later page changes, so the current page is highlighted here.
        select(pager.getCurrentItem());
    }

    // Both callers turn the indicator off, and none is drawn.
    public void setShowPic(boolean showPic) {
    }

    /**
     * Replaces any earlier callback. Passing null makes tab clicks move the pager directly again.
     */
    public void setOnPageSelectedLister(Callback callback) {
        mCallback = callback;
    }

    /**
     * Styles every tab and then centres the chosen one. A position outside the tabs leaves every
     * tab unselected and skips the scroll.
     */
    private void select(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View selected = mTabsContainer.getChildAt(position);
        if (selected != null) {
            // Posted so that left and width are read after layout; before the first layout they
            // are still 0.
            post(new Runnable() {
                @Override
                public void run() {
                    // This is the scroll x that centres the tab. For example, with left 600, tab
                    // width 100 and strip width 400: 600 - (400 - 100) / 2 = 450. The scroll view
                    // clamps results below 0 or past the end.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * Converts dp to pixels for this display and truncates the result; for example, 12 dp at
     * density 2.0 gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
