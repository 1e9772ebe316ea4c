/*
 * Extends the app bar's stock behavior so that a nested scroll coming from the list stops the
 * header's own fling. When the behavior is inflated from XML, the constructor uses reflection to
 * replace the parent's private scroller with one this class keeps. Before each nested pre-scroll,
 * onNestedPreScroll aborts that scroller if it is running. Once the bar is fully expanded, it also
 * ends the list's non-touch fling, and then it hands the scroll to the parent. Touch events pass
 * straight through to the parent.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * package：com.belvenor.box.view
 * describe：修复AppbarLayout和NestScrolling冲突问题
 */


public class FixTouchBehavior extends AppBarLayout.Behavior {

    /**
     * Once injected, this is the same object the parent flings with. It stays null when the
     * behavior is built with the no-argument constructor, which is why onNestedPreScroll checks
     * for null.
     */
    private OverScroller scroller;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Routes through handleTouchEvent, which ends in the parent's onTouchEvent.
        return handleTouchEvent(parent, child, ev);
    }

    public FixTouchBehavior() {
        super();
    }

    public FixTouchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the scroller, so a behavior made with the no-argument
        // constructor keeps the parent's own.
        injectScroller(context);
    }

    /**
     * 获取父类中的 scroller 并替换成自己的
     */
    private void injectScroller(Context context) {
        // Keeps a scroller that is already installed from being replaced.
        if (scroller != null) {
            return;
        }

        // Created before the reflective write. If the lookup or the write throws, the exception is
        // dropped, the parent keeps its own scroller, and this field holds one that was never
        // handed to the parent.
        scroller = new OverScroller(context);

        try {
            // getClass() returns the runtime class. This walk (AppBarLayout.Behavior, BaseBehavior, then
            // HeaderBehavior in design 28.0.0) reaches the class declaring scroller only while nothing
            // subclasses FixTouchBehavior.
            Class<?> abLayoutBehaviorClass = getClass().getSuperclass();
            Class<?> headerBehaviorClass = abLayoutBehaviorClass.getSuperclass().getSuperclass();

            Field f = headerBehaviorClass.getDeclaredField("scroller");
            f.setAccessible(true);

            f.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returning true means the header is still flinging. Aborting it lets
        // the incoming nested scroll move the bar without competing with that fling.
        if (scroller != null && scroller.computeScrollOffset()) {  // 如果正在fling过程
            scroller.abortAnimation();  // 停止fling
        }

        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);// AppBarLayout完全展开时，停止列表的惯性滑动
        }

        // Called last, so the parent handles the scroll after any fling has been stopped and fills
        // consumed as usual.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * 用来处理点击事件
     */
    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
