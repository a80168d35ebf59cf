/*
 * Clips a FrameLayout's height to a fraction of the height FrameLayout measured for its content.
 * setExpanded either jumps the fraction to 0 or 1, or runs a ValueAnimator whose updates store
 * each value and request a new layout. onMeasure then scales the measured height by that fraction,
 * so the children keep their full size and only the visible part changes.
 */
package com.lanvitra.utils.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that shows its content fully (expanded) or not at all (collapsed, the start state),
 * optionally sliding its height between the two.
 */
public class ExpandableLayout extends FrameLayout {
    private static final long DURATION_MS = 300;

    /** 0 collapsed .. 1 expanded: the share of the content height shown. */
    private float mExpansion = 0F;
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expand, boolean animate) {
        float target = expand ? 1F : 0F;
        // Cancelling first keeps two animators from writing the fraction at once; the new one
        // starts from the current fraction, so reversing halfway continues smoothly instead of
        // jumping.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mExpansion, target);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured height of 200 px at 0.5 gives 100; at 0 it gives 0, so nothing
        // shows. The width is left as measured.
        int height = Math.round(getMeasuredHeight() * mExpansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
