/*
 * Describes one list column by name, msItemId and default sort direction, with equality on
 * msItemId and name together.
 */
package com.lanvitra.data.model;

import java.io.Serializable;

public class ListColumnDefinitionsBean implements Serializable{

    private String name;
    private int msItemId;
    private boolean defaultSortDescending;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMsItemId() {
        return msItemId;
    }

    public void setMsItemId(int msItemId) {
        this.msItemId = msItemId;
    }

    public boolean isDefaultSortDescending() {
        return defaultSortDescending;
    }

    public void setDefaultSortDescending(boolean defaultSortDescending) {
        this.defaultSortDescending = defaultSortDescending;
    }

    /**
     * Both msItemId and name must match: (5, "Price") equals (5, "Price") but not (5, "Volume").
     * This object's name must be non-null, since equals is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ListColumnDefinitionsBean)
        {
            final ListColumnDefinitionsBean other = (ListColumnDefinitionsBean) obj;
            return (this.getMsItemId() == other.getMsItemId()) && (this.getName().equals(other.getName()));
        }else {
            return false;
        }
    }
}
