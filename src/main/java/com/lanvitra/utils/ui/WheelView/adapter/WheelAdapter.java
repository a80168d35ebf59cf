package com.lanvitra.utils.ui.WheelView.adapter;

/**
 * 滚轮Adapter
 */
public interface WheelAdapter<T> {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * Position of the given item; the result for an absent item depends on the implementation.
     */
    int indexOf(T o);
}
