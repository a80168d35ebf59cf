/*
 * Holds one price alert: note, timestamps, criteria, notification text, status, sub-id and the
 * last trigger price and time. It is Serializable, so criteria must be Serializable too for the
 * object to serialize.
 */
package com.lanvitra.data.model;

import com.lanvitra.utils.Constants;

import java.io.Serializable;

public class PriceAlertsBean implements Serializable {
    private String note;
    private long dateModified;
    private long dateCreated;
    private CriteriaBean criteria;
    private String notification;
    /**
     * Stored as text but exposed as an int code by getStatus.
     */
    private String status;
    private int alertSubId;
    private double lastPriceTriggered;
    /**
     * Boxed and may be null, whereas lastPriceTriggered is a primitive double that defaults to
     * 0.0.
     */
    private Long lastDateTriggered;
    /**
     * Converts the stored string through Constants on every call with no caching, so the setter
     * takes a String while the getter returns an int.
     */
    public int getStatus() {
        return Constants.AlertStatusType.getAlertStatusTypeType(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public CriteriaBean getCriteria() {
        return criteria;
    }

    public void setCriteria(CriteriaBean criteria) {
        this.criteria = criteria;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getAlertSubId() {
        return alertSubId;
    }

    public void setAlertSubId(int alertSubId) {
        this.alertSubId = alertSubId;
    }

    public double getLastPriceTriggered() {
        return lastPriceTriggered;
    }

    public void setLastPriceTriggered(double lastPriceTriggered) {
        this.lastPriceTriggered = lastPriceTriggered;
    }

    public Long getLastDateTriggered() {
        return lastDateTriggered;
    }

    public void setLastDateTriggered(Long lastDateTriggered) {
        this.lastDateTriggered = lastDateTriggered;
    }
}
