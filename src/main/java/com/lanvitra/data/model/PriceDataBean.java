/*
 * A read-only bar with no setters, filled only when a response is parsed. A missing number reads
 * as 0 and a missing priceDateType as null, so a zero close or volume cannot be told apart from an
 * absent one.
 */
package com.lanvitra.data.model;

/**
 * One bar of ChartDataBean.prices. priceDateType is a PriceDateType name ("TradingDate",
 * "Holiday", ...) and may be missing.
 */
public class PriceDataBean {

    private long priceDate;
    private String priceDateType;
    private float high;
    private float low;
    private float close;
    private double volume;
    private float benchmarkClose;

    public long getPriceDate() {
        return priceDate;
    }

    public String getPriceDateType() {
        return priceDateType;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public float getBenchmarkClose() {
        return benchmarkClose;
    }
}
