/*
 * Fling animation step for a WheelView: each run moves the wheel's total scroll offset by an
 * amount derived from the velocity, slows that velocity by 20, and posts a redraw message to the
 * view's handler. Near the ends of a non-looping wheel it clamps the offset and switches to a
 * small rebound velocity. Once the speed drops to 20 or below, it calls cancelFuture and asks the
 * view to settle on the nearest item.
 */
package com.lanvitra.utils.ui.WheelView.timer;

import com.lanvitra.utils.ui.WheelView.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滑行功能
 */
public final class InertiaTimerTask extends TimerTask {
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // MAX_VALUE marks that the first run has not yet clamped the starting velocity to at most
        // 2000 either way.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        if (Math.abs(mCurrentVelocityY) >= 0F
                && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            // smooth scroll to the nearest item
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // E.g. a clamped 2000 gives dy 20 per run, and since the speed falls by 20 each run it
        // takes about 99 runs to stop.
        int dy = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = -mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY += 20;
        } else {
            mCurrentVelocityY -= 20;
        }
        // redraw the wheel
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
