package com.belvenor.box.view;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.box.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FixTouchBehaviorTest {

    @Test
    public void aListScrollStopsAHeaderFling() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout header = new AppBarLayout(activity);
        AppBarLayout.LayoutParams row = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        row.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        header.addView(new View(activity), row);
        CoordinatorLayout.LayoutParams headerParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setBehavior(new FixTouchBehavior(activity, null));
        parent.addView(header, headerParams);
        NestedScrollView list = new NestedScrollView(activity);
        list.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        CoordinatorLayout.LayoutParams listParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        parent.addView(list, listParams);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();

        // a quick upward drag on the header flings it
        long down = SystemClock.uptimeMillis();
        float[] ys = {150, 120, 90, 60};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, 100, ys[i], 0));
        }
        int dragged = header.getTop();
        assertTrue(dragged + "", dragged > -90 && dragged < 0);

        // before the fling's first frame the list scrolls one pixel: the header follows it and flings no further
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        list.dispatchNestedPreScroll(0, 1, new int[2], null, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(dragged - 1, header.getTop());
    }
}
