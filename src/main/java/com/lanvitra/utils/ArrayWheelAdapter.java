package com.lanvitra.utils;

import com.lanvitra.utils.ui.WheelView.adapter.WheelAdapter;

import java.util.List;
import java.util.Map;

/**
 * Wheel adapter over the sort-column maps ("Name", "MsId"). The wheel shows the "Name" of each
 * map. The list is held by reference, so refilling it and invalidating the wheel shows the new
 * items.
 */
public class ArrayWheelAdapter implements WheelAdapter<String> {

    private static final String KEY_NAME = "Name";

    private final List<Map<String, String>> mItems;

    public ArrayWheelAdapter(List<Map<String, String>> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    /**
     * Returns "" for an index outside the list.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index).get(KEY_NAME);
        }
        return "";
    }

    /**
     * Position of the first map with this name, or -1.
     */
    @Override
    public int indexOf(String o) {
        for (int i = 0; i < mItems.size(); i++) {
            String name = mItems.get(i).get(KEY_NAME);
            if (name != null && name.equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
