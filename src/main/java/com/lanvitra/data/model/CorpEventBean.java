/*
 * Holds one corporate event shown on a chart: its type, display text, date, scale, unit symbol and
 * price, all reached through plain getters and setters.
 */
package com.lanvitra.data.model;

public class CorpEventBean {

    private String eventType;
    private String displayValue;
    /**
     * A primitive long, so an unset date reads as 0 rather than null.
     */
    private long eventDate;
    private String scale;
    private String unitSymbol;
    /**
     * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real zero
     * price.
     */
    private double price;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getDisplayValue() {
        return displayValue;
    }


    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public long getEventDate() {
        return eventDate;
    }

    public void setEventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getUnitSymbol() {
        return unitSymbol;
    }

    public void setUnitSymbol(String unitSymbol) {
        this.unitSymbol = unitSymbol;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
