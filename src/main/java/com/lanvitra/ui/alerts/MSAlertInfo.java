package com.lanvitra.ui.alerts;

/**
 * Body of the create and update alert requests (POST msservices/alerts.json, PUT
 * msservices/alerts/{id}.json), written by Gson under these field names. instrumentId is boxed so
 * it is left out of the JSON unless a search matched the symbol.
 */
public class MSAlertInfo {

    private String symbol;
    private String note;
    /**
     * 1 push, 2 email.
     */
    private int notificationId;
    private Integer instrumentId;
    private float originalPrice1;
    /**
     * Milliseconds since the epoch when the alert was set.
     */
    private long originalDate1;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public void setOriginalPrice1(float originalPrice1) {
        this.originalPrice1 = originalPrice1;
    }

    public void setOriginalDate1(long originalDate1) {
        this.originalDate1 = originalDate1;
    }
}
