/*
 * Holds sort and filter choices as a serializable value. Equality and hashing depend on selectedId
 * alone, so two instances with the same id but different direction, filter or flags are equal and
 * hash alike. The hash is cached, and setSelectedId is the one setter that clears the cache.
 */
package com.lanvitra.ui.list;

import java.io.Serializable;

public class InstrumentSortInfo implements Serializable {
    private int criteriaTypeFilter;
    private int selectedInstrumentType;
    private int selectedId;
    private int sortDirection;
    private String selectedIdName;
    private boolean changed;
    private boolean showsNone;

    /**
     * A value of 0 means not yet computed; volatile makes a cached value written by one thread
     * visible to others.
     */
    private volatile int hashCode;

    public int getCriteriaTypeFilter() {
        return criteriaTypeFilter;
    }

    public void setCriteriaTypeFilter(int criteriaTypeFilter) {
        this.criteriaTypeFilter = criteriaTypeFilter;
    }

    public int getSelectedInstrumentType() {
        return selectedInstrumentType;
    }

    public void setSelectedInstrumentType(int selectedInstrumentType) {
        this.selectedInstrumentType = selectedInstrumentType;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // Clearing the cache makes the next hashCode call recompute from the new id.
        this.hashCode = 0;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }

    public String getSelectedIdName() {
        return selectedIdName;
    }

    public void setSelectedIdName(String selectedIdName) {
        this.selectedIdName = selectedIdName;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isShowsNone() {
        return showsNone;
    }

    public void setShowsNone(boolean showsNone) {
        this.showsNone = showsNone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof InstrumentSortInfo))
            return false;

        InstrumentSortInfo other = (InstrumentSortInfo)obj;

        // No field other than selectedId takes part in equality.
        if (this.getSelectedId() != other.getSelectedId())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is computed from the id, matching equals, and cached until setSelectedId
        // changes the id. A hash that works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = 17;
            // For selectedId 5, this gives 31 * 17 + 5 = 532.
            result = 31 * result + getSelectedId();
            hashCode = result;
        }

        return result;
    }
}
