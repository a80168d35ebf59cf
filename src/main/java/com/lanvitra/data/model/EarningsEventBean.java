/*
 * Describes one earnings event: a long timestamp, date text, an estimated flag, and a nullable
 * percent change and nullable due-day count.
 */
package com.lanvitra.data.model;

public class EarningsEventBean {

    public long dateTime;
    public String date;
    public Integer percentChange;
    public boolean estimated;
    public Integer dueDays;

}
