/*
 * Data holder for one triggered alert on a list, with getters and setters placed above the private
 * fields they serve.
 */
package com.lanvitra.data.model;

public class ListAlertsBean {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * alertLogId, alertSubId and listId are ints and read 0 when never set.
     */
    public int getAlertLogId() {
        return alertLogId;
    }

    public void setAlertLogId(int alertLogId) {
        this.alertLogId = alertLogId;
    }

    /**
     * Returns a boxed Long that may be null. Unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long getDateTriggered() {
        return dateTriggered;
    }

    public void setDateTriggered(Long dateTriggered) {
        this.dateTriggered = dateTriggered;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public int getAlertSubId() {
        return alertSubId;
    }

    public void setAlertSubId(int alertSubId) {
        this.alertSubId = alertSubId;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    private int alertLogId;
    private Long dateTriggered;
    private String listName;
    private int alertSubId;
    private int listId;

}
