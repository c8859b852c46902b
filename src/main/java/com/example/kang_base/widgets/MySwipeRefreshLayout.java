/*
 * Extends SwipeRefreshLayout with a load-more callback and a single shared busy flag, mLoading.
 * After inflation it attaches a scroll listener to its RecyclerView children. Reaching the bottom
 * while idle sets mLoading and calls onLoadMore. The owner must call setLoading(false) when the
 * load ends, or neither load-more nor pull to refresh will run again.
 */
package com.example.kang_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh, plus load more when the list inside scrolls to its end.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct RecyclerView children present at inflation get the listener. Lists added
        // later or nested deeper are not watched.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 means scrolling down, and canScrollVertically(1) being false
                        // means the end has been reached.
                        if (dy > 0 && !recyclerView.canScrollVertically(1) && !mLoading && !isRefreshing()
                                && mOnLoadMoreListener != null) {
                            // Set before the callback, so later onScrolled events in the same
                            // fling do not start a second load.
                            mLoading = true;
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /** As a load-more waits for a refresh, a pull waits for a load-more still in flight. */
    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mLoading) {
                    setRefreshing(false);
                } else if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }
}
