/*
 * NestedScrollView subclass with one optional scroll listener that receives each new scroll offset
 * after the parent class has handled the change.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports every scroll position to one listener.
 */
public class MyNestedScrollView extends NestedScrollView {

    private OnScrollListener onScrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reporting.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Passes only the new offsets; the old ones are not forwarded.
            onScrollListener.onScrolled(this, l, t);
        }
    }

    public interface OnScrollListener {
        void onScrolled(NestedScrollView scrollView, int x, int y);
    }
}
