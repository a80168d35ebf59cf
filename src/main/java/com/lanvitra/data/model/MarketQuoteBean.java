/*
 * Bare public fields for one quote; tradeTimeMills is text, prices are doubles.
 */
package com.lanvitra.data.model;

public class MarketQuoteBean {
    public String tradeTimeMills;
    public double last;
    public double high;
    public double low;
    public long volume;
}
