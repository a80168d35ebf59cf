/*
 * Reports soft keyboard show and hide events for one activity at a time by watching the visible
 * height of its window's decor view. setListener builds a MyKeyBoard that registers a global
 * layout listener, compares each new visible frame height with a stored baseline, and calls
 * keyBoardShow or keyBoardHide with the height difference when it moves by more than 200 pixels.
 * The enum's single instance holds the current MyKeyBoard, so a later setListener or
 * cancelListener unregisters the earlier one first.
 */
package com.lanvitra.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘状态的监听器
 */
public enum KeyBoardListener {
    INSTANCE;

    /**
     * Current watcher, null before the first setListener and after cancelListener.
     */
    private MyKeyBoard mKeyBoard;

    /**
     * Releasing the old watcher first stops a previous activity's layout listener from staying
     * registered and still calling the old callback.
     */
    public void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        if (mKeyBoard != null) {
            mKeyBoard.release();
        }
        mKeyBoard = new MyKeyBoard(activity);
        if (mKeyBoard != null) {
            mKeyBoard.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
        }
    }

    public void cancelListener() {
        if (mKeyBoard != null) {
            mKeyBoard.release();
        }
        mKeyBoard = null;
    }


    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Static nested class so it holds no reference to the enum, only to the decor view and the two
     * listeners.
     */
    public static class MyKeyBoard {

        private View rootView;
        int rootViewVisibleHeight;//纪录根视图的显示高度
        private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public MyKeyBoard(Activity activity) {
            //获取Activity中根视图
            rootView = activity.getWindow().getDecorView();
            //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //1、获取main在窗体的可视区域
                    Rect rect = new Rect();
                    //2、获取根视图在窗体的可视区域
                    rootView.getWindowVisibleDisplayFrame(rect);
                    //3、获取根视图可视高度
                    int rootViewVisibleHeight = rect.height();
                    // Zero means no layout pass has been measured yet, so the first pass only
                    // stores the baseline and reports nothing.
                    if (MyKeyBoard.this.rootViewVisibleHeight == 0) {
                        MyKeyBoard.this.rootViewVisibleHeight = rootViewVisibleHeight;
                        return;
                    }
                    //根视图显示高度没有变化，可以推出设置或者键盘显示/隐藏事件
                    if (MyKeyBoard.this.rootViewVisibleHeight == rootViewVisibleHeight) {
                        return;
                    }

                    //根视图显示高度变小超过200，可以看做显示键盘事件
                    if (MyKeyBoard.this.rootViewVisibleHeight - rootViewVisibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardShow(MyKeyBoard.this.rootViewVisibleHeight - rootViewVisibleHeight);
                        }
                        // Example: baseline 1920 and new height 1100 gives keyBoardShow(820), and
                        // storing 1100 makes the later return to 1920 report keyBoardHide(820).
                        MyKeyBoard.this.rootViewVisibleHeight = rootViewVisibleHeight;
                        return;
                    }

                    //根视图显示高度变大超过200，可以看做隐藏键盘事件
                    if (rootViewVisibleHeight - MyKeyBoard.this.rootViewVisibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardHide(rootViewVisibleHeight - MyKeyBoard.this.rootViewVisibleHeight);
                        }
                        // Changes of 200 or less fall through with no callback and leave the
                        // baseline as it was, so a move from 1920 to 1800 is still measured later
                        // against 1920.
                        MyKeyBoard.this.rootViewVisibleHeight = rootViewVisibleHeight;
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
            this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
        }

        private void release() {
            if (layoutListener != null) {
                // Removing and nulling the listener makes a repeated release skip this block, and
                // the callback is cleared so no further event reaches it.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                layoutListener = null;
            }
            onSoftKeyBoardChangeListener = null;
        }
    }
}
