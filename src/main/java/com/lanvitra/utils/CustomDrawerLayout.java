/*
 * DrawerLayout subclass whose touch-intercept hook returns false for every event, so the layout
 * never takes a gesture away from the child that received it. It also has a hit test that finds
 * the topmost child under a point.
 */
package com.lanvitra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = findTopChildUnder((int) ev.getX(), (int) ev.getY());
            if (v != null && isContentView(v) && isDrawerOpen(Gravity.START)) {
                return false;
            }
        }
        return false;
    }

    public View findTopChildUnder(int x, int y) {
        final int childCount = getChildCount();
        // Walks from the last child, which is drawn on top, so an overlapping drawer is found
        // before the content; the right and bottom edges are exclusive.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() &&
                    y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    boolean isContentView(View child) {
        // DrawerLayout marks its content child with NO_GRAVITY, while drawer children carry a
        // horizontal gravity.
        return ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }
}
