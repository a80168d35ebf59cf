/*
 * Stores the criteria of a price alert: symbol, instrument, position, dates, target price,
 * periodicity, percent change, and up to two optional original prices. Position and periodicity
 * are kept as the raw strings passed to their setters and are converted to int codes through
 * Constants on every get. The original-price setters take an Object, so a null argument clears the
 * matching has-flag instead of storing a number. Callers should check isHasOriginalPrice1 or
 * isHasOriginalPrice2 before relying on the price getters.
 */
package com.lanvitra.data.model;

import com.lanvitra.utils.Constants;

import java.io.Serializable;

public class CriteriaBean implements Serializable {
    private String symbol;
    private int instrumentId;
    private String position;
    private long originalDate1;
    private long originalDate2;
    private long targetDate;
    private double targetPrice;
    private String periodicity;
    private float pricePctChange;
    private double originalPrice1;
    /**
     * Stays false until setOriginalPrice1 receives a non-null value, and a later null sets it back
     * to false.
     */
    private boolean hasOriginalPrice1;
    private double originalPrice2;
    private boolean hasOriginalPrice2;

    public boolean isHasOriginalPrice1() {
        return hasOriginalPrice1;
    }

    public boolean isHasOriginalPrice2() {
        return hasOriginalPrice2;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Converts the stored string on every call, so the int returned depends entirely on
     * Constants.PriceAlertPositionType. The setter takes a String while this getter returns an
     * int.
     */
    public int getPosition() {
        return Constants.PriceAlertPositionType.getPriceAlertPositionType(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getOriginalDate1() {
        return originalDate1;
    }

    public void setOriginalDate1(long originalDate1) {
        this.originalDate1 = originalDate1;
    }

    public long getOriginalDate2() {
        return originalDate2;
    }

    public void setOriginalDate2(long originalDate2) {
        this.originalDate2 = originalDate2;
    }

    public long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(long targetDate) {
        this.targetDate = targetDate;
    }

    public double getTargetPrice() {
        return targetPrice;
    }

    /**
     * Takes a float and widens it into the double field. For example, 0.1f is stored as about
     * 0.10000000149, not exactly 0.1.
     */
    public void setTargetPrice(float price) {
        this.targetPrice = price;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    /**
     * Like getPosition, maps the stored string to an int code through Constants on each call.
     */
    public int getPeriodicity() {
        return Constants.Periodicity.getPeriodicity(periodicity);
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public float getPricePctChange() {
        return pricePctChange;
    }

    public void setPricePctChange(float pricePctChange) {
        this.pricePctChange = pricePctChange;
    }

    public double getOriginalPrice1() {
        return originalPrice1;
    }

    /**
     * A null price sets hasOriginalPrice1 to false but leaves originalPrice1 at its previous
     * value. A non-null price must be a Double, because the cast throws ClassCastException for
     * other types such as Integer.
     */
    public void setOriginalPrice1(Object price) {
        if (price == null) {
            hasOriginalPrice1 = false;
        } else {
            hasOriginalPrice1 = true;
            originalPrice1 = (Double) price;
        }
    }

    public double getOriginalPrice2() {
        return originalPrice2;
    }

    /**
     * Follows the same rule as setOriginalPrice1, applied to the second price and its flag.
     */
    public void setOriginalPrice2(Object price) {
        if (price == null) {
            hasOriginalPrice2 = false;
        } else {
            hasOriginalPrice2 = true;
            originalPrice2 = (Double) price;
        }
    }
}
