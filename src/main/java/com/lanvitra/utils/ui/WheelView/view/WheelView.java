/*
 * Draws the adapter's items as text rows around the vertical centre, at the fractional position
 * mInitPosition + mTotalScrollY / mItemHeight, where the item height is a fifth of the measured
 * height. Drags change mTotalScrollY directly on the main thread. A fling schedules an
 * InertiaTimerTask for this view every 5 ms on a background thread shared by all wheels, and the
 * main-looper handler's codes let such work ask for a redraw or a settle. Settling animates
 * mTotalScrollY to a whole number of items, kept between the ends when the wheel does not loop.
 * Each new touch first folds the whole items already scrolled into mInitPosition.
 */
package com.lanvitra.utils.ui.WheelView.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanvitra.utils.ui.WheelView.adapter.WheelAdapter;
import com.lanvitra.utils.ui.WheelView.interfaces.IPickerViewData;
import com.lanvitra.utils.ui.WheelView.timer.InertiaTimerTask;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel: the adapter's items scroll past a centre slot, and the item that
 * settles in the slot is the current item. A fling keeps the wheel turning (InertiaTimerTask) and
 * the wheel then settles on the nearest item.
 * <p>
 * The scroll state is initPosition (the item in the slot when the gesture began) plus
 * totalScrollY pixels; positive totalScrollY moves towards later items.
 * <p>
 * It also carries a sort direction (changeSort, 0 ascending / 1 descending), drawn as an arrow
 * beside the centre item; a tap on the centre item flips it. setIsSmall(true) draws smaller text
 * for narrow columns.
 */
public class WheelView extends View {
    /** Message: redraw. */
    private static final int WHAT_INVALIDATE = 1000;
    /** Message: the fling has ended, settle on the nearest item. */
    private static final int WHAT_SMOOTH_SCROLL = 2000;
    /**
     * An odd count leaves one centre slot with two rows above it and two below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final float TEXT_SIZE_DP = 17F;
    private static final float SMALL_TEXT_SIZE_DP = 13F;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private WheelAdapter mAdapter;
    private boolean mLoop = true;
    private boolean mIsSmall;
    private int mChangeSort;
    private int mInitPosition;
    /**
     * Volatile so that a value written on one thread, such as the fling executor's, is seen by
     * drawing on the main thread.
     */
    private volatile float mTotalScrollY;
    /**
     * Set in onMeasure and 0 until then; the paths that divide by it check it is above 0 first.
     */
    private float mItemHeight;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();
    private final float mDensity;
    private final int mTouchSlop;

    /** Runs the fling steps of every wheel; a daemon thread, so it never holds the process. */
    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView-fling");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The running fling, or null after cancelFuture; onDraw treats non-null as a fling in
     * progress.
     */
    private ScheduledFuture<?> mFuture;
    private ValueAnimator mSettleAnimator;
    private final GestureDetector mGestureDetector;
    private float mLastY;
    private float mDownY;
    private boolean mMoved;

    /**
     * Bound to the main looper, so messages sent from the fling thread run their redraw or settle
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_INVALIDATE) {
                invalidate();
            } else if (msg.what == WHAT_SMOOTH_SCROLL) {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(DIVIDER_COLOR);
        // The divider is at least 1 px wide on low-density screens.
        mDividerPaint.setStrokeWidth(Math.max(1F, mDensity));
        applyTextSize();
        // Only flings are taken from the detector; drags and taps are handled in onTouchEvent.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mLoop = cyclic;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public void setCurrentItem(int currentItem) {
        // Stop the fling and the settle first; a cancelled settle writes its target into
        // mTotalScrollY, which the reset below then overwrites.
        cancelFuture();
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
        }
        mInitPosition = currentItem;
        mTotalScrollY = 0;
        invalidate();
    }

    /**
     * The item in the centre slot (the nearest one while the wheel moves), kept inside the
     * adapter's range; 0 for an empty wheel.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count <= 0) {
            return 0;
        }
        int item = mInitPosition;
        if (mItemHeight > 0) {
            // Example: mInitPosition 3, item height 40 and scroll 90 give round(2.25) = 2, so item
            // 5. With 4 looping items that wraps to 1; without looping it clamps to 3. The double
            // modulo also wraps negatives: -1 becomes 3.
            item += Math.round(mTotalScrollY / mItemHeight);
        }
        if (mLoop) {
            return ((item % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, item));
    }

    public void setChangeSort(int changeSort) {
        mChangeSort = changeSort;
        invalidate();
    }

    public int getChangeSort() {
        return mChangeSort;
    }

    public void setIsSmall(boolean isSmall) {
        mIsSmall = isSmall;
        applyTextSize();
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    /**
     * Takes what 1000 (redraw) and 2000 (settle on the nearest item), on the main thread.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Stops a running fling.
     */
    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            // true also interrupts a fling step that is running at that moment.
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    private void fling(float velocityY) {
        cancelFuture();
        // First step at once, then 5 ms after each step ends. The executor is shared, so flings of
        // several wheels take turns on one thread.
        mFuture = sExecutor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    private void applyTextSize() {
        float sizeDp = mIsSmall ? SMALL_TEXT_SIZE_DP : TEXT_SIZE_DP;
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                getResources().getDisplayMetrics()));
    }

    /** Starts every gesture from the current item, so the bounds stay in the adapter's range. */
    private void rebase() {
        // Example: mInitPosition 3, scroll 90 and item height 40 give current item 5 and a rest of
        // 10 px, so the drawing does not move, while mInitPosition stays in range for the bounds
        // below.
        mInitPosition = getCurrentItem();
        float rest = mItemHeight > 0 ? mTotalScrollY - Math.round(mTotalScrollY / mItemHeight) * mItemHeight : 0;
        mTotalScrollY = rest;
    }

    private void settle() {
        if (mItemHeight <= 0) {
            return;
        }
        cancelFuture();
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
        }
        // Example: a scroll of 55 with item height 40 rounds to 1 item, so the target is 40.
        float target = Math.round(mTotalScrollY / mItemHeight) * mItemHeight;
        if (!mLoop) {
            // Measured from mInitPosition: top is the scroll that shows item 0 and bottom the one
            // that shows the last item.
            float top = -mInitPosition * mItemHeight;
            float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight;
            target = Math.max(top, Math.min(bottom, target));
        }
        mSettleAnimator = ValueAnimator.ofFloat(mTotalScrollY, target);
        mSettleAnimator.setDuration(200);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTotalScrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final float end = target;
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when the settle is cancelled, so a cancelled settle jumps to its
                // target.
                mTotalScrollY = end;
                invalidate();
            }
        });
        mSettleAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The default is twice the text's line height per item and 120 dp wide. Example: a 20 px
        // line gives 40 px items and a 200 px wheel. The item height is taken from the size
        // actually resolved.
        float defaultItemHeight = (fm.descent - fm.ascent) * 2F;
        int width = resolveSize((int) (120 * mDensity), widthMeasureSpec);
        int height = resolveSize((int) (defaultItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
        mItemHeight = (float) height / VISIBLE_ITEMS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first. true means onFling has already started a fling,
        // so ACTION_UP must not settle over it.
        boolean fling = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                // Rebasing after the cancels starts the gesture from a whole item plus a small
                // rest.
                rebase();
                mDownY = mLastY = event.getY();
                mMoved = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and turns towards later items.
                float dy = mLastY - event.getY();
                mLastY = event.getY();
                // Once the finger has passed the slop from the down point, the gesture is no
                // longer a tap, even if the finger comes back.
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                float next = mTotalScrollY + dy;
                if (!mLoop) {
                    // At the ends the wheel can be pulled a quarter item further, no more.
                    float top = (-mInitPosition - 0.25F) * mItemHeight;
                    // Example: mInitPosition 2, item height 40 and 5 items give limits of -90 and
                    // 90.
                    float bottom = (getItemsCount() - 1 - mInitPosition + 0.25F) * mItemHeight;
                    next = Math.max(top, Math.min(bottom, next));
                }
                mTotalScrollY = next;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mItemHeight > 0) {
                    // A tap: on the centre item it flips the sort direction, elsewhere it turns
                    // the tapped item into the slot.
                    int steps = Math.round((event.getY() - getHeight() / 2F) / mItemHeight);
                    if (steps == 0) {
                        mChangeSort = mChangeSort == 1 ? 0 : 1;
                    } else {
                        // settle then rounds this and, without looping, clamps it to the ends.
                        mTotalScrollY += steps * mItemHeight;
                    }
                    settle();
                    performClick();
                } else if (!fling) {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still ends on a whole item.
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2F;
        float half = mItemHeight / 2F;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        if (count <= 0 || mItemHeight <= 0) {
            return;
        }
        // Only checked while no fling or settle runs, so the snap never cuts into a motion.
        if (!mLoop && (mInitPosition < 0 || mInitPosition >= count) && mFuture == null
                && (mSettleAnimator == null || !mSettleAnimator.isRunning())) {
            // The item set outside the range (or the list shrank): show the nearest item.
            mInitPosition = getCurrentItem();
            mTotalScrollY = 0;
        }
        // Example: mInitPosition 3, scroll 50 and item height 40 give a position of 4.25, so base
        // 4 and fraction 0.25, and item 4 is drawn 10 px above the centre.
        float position = mInitPosition + mTotalScrollY / mItemHeight;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int current = getCurrentItem();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so the text is centred on y rather than standing on it.
        float baselineShift = -(fm.ascent + fm.descent) / 2F;
        // With reach 3, seven rows are drawn, one beyond each edge, so rows sliding in are already
        // painted.
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            int index = base + i;
            if (mLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - fraction) * mItemHeight;
            // Only the row within half an item of the centre gets the dark colour.
            boolean center = Math.abs(y - centerY) < half;
            mTextPaint.setColor(center ? CENTER_COLOR : OUTER_COLOR);
            String text = getContentText(mAdapter.getItem(index));
            canvas.drawText(text, getWidth() / 2F, y + baselineShift, mTextPaint);
            // The arrow goes only on the centre row that is also the current item.
            if (center && index == current) {
                drawSortArrow(canvas, getWidth() / 2F + mTextPaint.measureText(text) / 2F, y);
            }
        }
    }

    /** A small triangle right of the centre item: pointing down for 1 (descending), up for 0. */
    private void drawSortArrow(Canvas canvas, float textRight, float centerY) {
        float size = mTextPaint.getTextSize() / 3F;
        // The arrow is 2 sizes wide; keeping its left edge 2.5 sizes from the right edge keeps it
        // inside the view next to long text.
        float left = Math.min(textRight + size, getWidth() - 2.5F * size);
        mArrow.reset();
        if (mChangeSort == 1) {
            mArrow.moveTo(left, centerY - size / 2F);
            mArrow.lineTo(left + 2 * size, centerY - size / 2F);
            mArrow.lineTo(left + size, centerY + size / 2F);
        } else {
            mArrow.moveTo(left, centerY + size / 2F);
            mArrow.lineTo(left + 2 * size, centerY + size / 2F);
            mArrow.lineTo(left + size, centerY - size / 2F);
        }
        mArrow.close();
        // This reuses the text paint; onDraw sets the colour again for each row.
        mTextPaint.setColor(CENTER_COLOR);
        canvas.drawPath(mArrow, mTextPaint);
    }

    /**
     * The text shown for an item: IPickerViewData's own text, a map's "Name" entry (the sort
     * columns are maps of "Name" and "MsId"), else the item's string form.
     */
    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Map) {
            Object name = ((Map<?, ?>) item).get("Name");
            return name == null ? "" : name.toString();
        }
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a fling or settle from updating the view after it leaves the window; the cancelled
        // settle still jumps to its target.
        cancelFuture();
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
        }
    }
}
