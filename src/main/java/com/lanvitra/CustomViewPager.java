/*
 * A ViewPager whose paging can be switched off, which takes a touch stream from its children only
 * on a fast, mostly horizontal drag, and which reports page 0 again when it is set while already
 * at 0. Both touch handlers read the disable flag set by enableScroll and disableScroll, and
 * setCurrentItem uses the listener kept by addOnPageChangeListener.
 */
package com.lanvitra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * While true, both touch handlers return false, so the pager neither intercepts nor pages.
     */
    boolean disable = false;
    public String tempTitle = "";
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the most recently added listener is kept here; earlier ones stay registered with
     * ViewPager but setCurrentItem does not call them.
     */
    protected OnPageChangeListener listener;
    private float x1;
    private float x2;
    private float y1;
    private static final int MIN_DISTANCE = 100;

    private long t1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        System.out.println("-- onInterceptTouchEvent : ["+tempTitle+"]["+disable+"] --");

        if(disable){
            return false;
        }

        // Called so ViewPager still sees every event, but its result is ignored and the checks
        // below decide.
        super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                y1 = ev.getY();

                t1 = System.currentTimeMillis();

                return false;
            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                float y2 = ev.getY();

                //Calculate the distance moved
                float deltaX = x2 - x1;
                float deltaY = y2 - y1;


                // Example: a down at (0,0) and a move to (150,60) 300 ms later give 150 > 100, 150
                // > 120 and 300 < 500, so the drag is taken; at (150,80) 150 is not above 160, so
                // it is not.
                long t2 = System.currentTimeMillis();

                // A fast, mainly horizontal move is taken over as a swipe
                if (Math.abs(deltaX) > MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY)*2 && t2 - t1 < 500) {
                    {

                        return true;
                    }
                }

                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swiping between pages is only allowed while scrolling is enabled
        try {
            // An IllegalArgumentException thrown by ViewPager is caught below and the event
            // reported as not handled.
            return !disable && super.onTouchEvent(ev);
        } catch (IllegalArgumentException noWorries) {
            // ignored, the event is treated as not handled
        }

        return false;
    }

    public void enableScroll() {
        disable = false;
    }

    public void disableScroll() {
        disable = true;
    }

    public interface SwipeSettingListener {
      void onSwipeToggled(boolean isEnable);
    }

    @Override
    public void addOnPageChangeListener (OnPageChangeListener listener){
        super.addOnPageChangeListener(listener);
        this.listener = listener;
    }

    @Override
    public void setCurrentItem (int item){
        boolean isItem0 = false;
        // Only a repeat of page 0 is handled: the last-added listener then gets onPageSelected(0)
        // after the move.
        if(super.getCurrentItem() == 0 && item == 0){
            isItem0 = true;
        }

        super.setCurrentItem(item);

        if(isItem0 == true && this.listener != null){
            listener.onPageSelected(0);
        }
    }
}
