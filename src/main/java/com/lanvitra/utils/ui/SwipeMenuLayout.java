/*
 * Scrolls the ViewGroup horizontally by up to the summed width of the menu children, which
 * onLayout places right after the content, so a scrollX equal to mMenuWidth exposes exactly the
 * menus. onInterceptTouchEvent takes horizontal drags, and taps on an open row's content, from the
 * children. onTouchEvent then scrolls relative to the scroll at the down point and, on release,
 * animates to 0 or mMenuWidth. sOpened is static and shared by every row, and opening or touching
 * a row closes the one recorded there first.
 */
package com.lanvitra.utils.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A list row whose first child is the content and whose further children are menu buttons (e.g. a
 * delete button) laid out to the right of it, off screen. Dragging the row left reveals the menu;
 * on release it opens fully or closes, whichever is nearer. While open, a tap on the content
 * closes it. Only one row's menu is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final long DURATION_MS = 200;
    /**
     * A weak reference, so a row that has left the screen is not kept alive just by having been
     * opened.
     */
    private static WeakReference<SwipeMenuLayout> sOpened;

    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    /**
     * Scroll at ACTION_DOWN. A drag moves relative to it, so dragging an open row starts from
     * open.
     */
    private int mDownScrollX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * false closes the menu at once and leaves touches to the content.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    /**
     * Slides the menu fully open.
     */
    public void smoothExpand() {
        // Close the other open row before recording this one as open.
        SwipeMenuLayout opened = sOpened == null ? null : sOpened.get();
        if (opened != null && opened != this) {
            opened.smoothClose();
        }
        sOpened = new WeakReference<>(this);
        smoothScrollTo(mMenuWidth);
    }

    private void smoothClose() {
        // Clear the record only if it still points here; otherwise closing this row would forget a
        // different row that is open.
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        smoothScrollTo(0);
    }

    private void quickClose() {
        // Cancel a running slide, or its next update would scroll the row back after the jump to
        // 0.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Each slide starts from the current scroll, so it can take over halfway from a drag or
        // from another slide.
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Reset on every pass so the width follows the menus that are currently visible.
        mMenuWidth = 0;
        int count = getChildCount();
        if (count > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width is used exactly; match_parent or wrap_content are measured UNSPECIFIED
            // at their natural width. Example: menus of 80 and 120 px give mMenuWidth 200. Menus
            // always take the content's height.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        // The size comes from the content alone, so the menus lie outside the bounds and show only
        // when scrolled in.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed left to right, each starting where the previous one ended.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SwipeMenuLayout opened = sOpened == null ? null : sOpened.get();
                if (opened != null && opened != this) {
                    opened.smoothClose();
                }
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                // While open, a touch on the content belongs to the row: it closes the menu.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Only a move past the slop that is more horizontal than vertical becomes a drag;
                // vertical moves stay with the scrolling parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getParent() != null) {
            // The drag owns the scroll from here, so the parent list must not intercept the rest
            // of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                // Passing the down event to View lets the row show pressed and click on its own;
                // returning true keeps the gesture here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    startDrag();
                    // The row's own press (and long press) ends where the drag begins.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Example: down at scroll 0, finger 60 px left: dx is -60, x is 60, clamped to
                    // the range from 0 to mMenuWidth.
                    int x = (int) (mDownScrollX - dx);
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                } else {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settle();
                } else if (getScrollX() > 0) {
                    smoothClose();
                    // A tap on an open row only closes it; the cancel ends View's press tracking
                    // so no click fires.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                } else {
                    // A plain tap on a closed row is the row's own click.
                    super.onTouchEvent(ev);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still ends fully open or fully closed, never in between.
                settle();
                super.onTouchEvent(ev);
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Opens or closes, whichever is nearer. */
    private void settle() {
        // Example: with mMenuWidth 200, a scroll of 101 opens the menu and 100 closes it.
        if (getScrollX() > mMenuWidth / 2) {
            smoothExpand();
        } else {
            smoothClose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the window jumps closed and drops the static record if it pointed here.
        quickClose();
        super.onDetachedFromWindow();
    }
}
