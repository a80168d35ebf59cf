/*
 * Callback reporting the index of a wheel item that has become selected.
 */
package com.lanvitra.utils.ui.WheelView.listener;

/**
 * 条目选中监听器
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
