/*
 * Maps an int instrument type to the ordered list of layouts offered for it. getLayoutGroup builds
 * a new group on each call and appends enum values in a fixed order, so position in the list
 * follows the order they were added. Types 1, 2 and 3 get short lists. Type 0 and every other
 * value get the same eight layouts. For example, getLayoutGroup(1) yields [CHART, PROFILE].
 */
package com.lanvitra.data.model;

import java.util.ArrayList;
import java.util.List;

public class ChartLayoutGroup {

    public static enum ChartLayout {
        CHART, FUNDAMENTALS, NEWS, CHECKLIST, INDUSTRY_SECTOR, OWNERSHIP, ALERTS, JOURNALS, OVERVIEW, PROFILE
    }

    public int instrumentType;
    /**
     * Created with the object, so getLayoutGroup can append without a null check, and each
     * instance owns its own list.
     */
    public List<ChartLayout> layouts = new ArrayList<>();

    /**
     * Every branch adds CHART first. Because each call returns a fresh group, a caller that edits
     * the list does not affect other callers. For example, 2 yields [CHART, NEWS, JOURNALS] and 3
     * yields [CHART, OVERVIEW, JOURNALS].
     */
    public static ChartLayoutGroup getLayoutGroup(int instrumentType) {
        ChartLayoutGroup group = new ChartLayoutGroup();
        switch (instrumentType) {
            case 0:
                group.layouts.add(ChartLayout.CHART);
                group.layouts.add(ChartLayout.FUNDAMENTALS);
                group.layouts.add(ChartLayout.NEWS);
                group.layouts.add(ChartLayout.CHECKLIST);
                group.layouts.add(ChartLayout.INDUSTRY_SECTOR);
                group.layouts.add(ChartLayout.OWNERSHIP);
                group.layouts.add(ChartLayout.ALERTS);
                group.layouts.add(ChartLayout.JOURNALS);
                break;
            case 1:
                group.layouts.add(ChartLayout.CHART);
                group.layouts.add(ChartLayout.PROFILE);
                break;
            case 2:
                group.layouts.add(ChartLayout.CHART);
                group.layouts.add(ChartLayout.NEWS);
                group.layouts.add(ChartLayout.JOURNALS);
                break;
            case 3:
                group.layouts.add(ChartLayout.CHART);
                group.layouts.add(ChartLayout.OVERVIEW);
                group.layouts.add(ChartLayout.JOURNALS);
                break;
            // Repeats case 0 exactly, so negative or unknown values such as 7 also get the full
            // eight-layout list.
            default: // Anything else
                group.layouts.add(ChartLayout.CHART);
                group.layouts.add(ChartLayout.FUNDAMENTALS);
                group.layouts.add(ChartLayout.NEWS);
                group.layouts.add(ChartLayout.CHECKLIST);
                group.layouts.add(ChartLayout.INDUSTRY_SECTOR);
                group.layouts.add(ChartLayout.OWNERSHIP);
                group.layouts.add(ChartLayout.ALERTS);
                group.layouts.add(ChartLayout.JOURNALS);
                break;
        }
        return group;
    }
}
