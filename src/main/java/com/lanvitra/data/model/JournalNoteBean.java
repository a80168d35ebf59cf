/*
 * Holds one journal note whose timestamps exist in two forms: epoch-millisecond longs in public
 * fields and lazily built Date objects. The Date setters update both forms; equals compares iD
 * only.
 */
package com.lanvitra.data.model;

import java.util.Date;

public class JournalNoteBean {

    public String content;
    public String intrumentSymbol;
    public long dateCreated;
    public long dateUpdated;

    public int iD;

    private Date updatedAt;
    private Date createdAt;

    public JournalNoteBean() {
    }

    /**
     * Builds the Date from dateCreated on the first call and caches it. A later direct write to
     * dateCreated is not reflected here.
     */
    public Date getCreatedAt() {
        if(createdAt == null) {
            createdAt = new Date(dateCreated);
        }
        return createdAt;
    }

    public Date getUpdatedAt() {
        if(updatedAt == null) {
            updatedAt = new Date(dateUpdated);
        }
        return updatedAt;
    }

    /**
     * The argument must not be null, because getTime() is read from it to refresh dateUpdated.
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
        dateUpdated = updatedAt.getTime();
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        dateCreated = createdAt.getTime();
    }

    @Override
    public boolean equals(Object obj) {
        try {
            JournalNoteBean tmp = (JournalNoteBean) obj;
            return tmp.iD== this.iD;
        } catch (Exception e) {
            return super.equals(obj);
        }
    }
}
