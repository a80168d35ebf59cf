/*
 * Holds one day's window and market hours, compared against epoch milliseconds from
 * Date.getTime(); isValid checks the day window and updateMarketPeriod stores the current phase in
 * marketPeriod.
 */
package com.lanvitra.data.model;

import java.io.Serializable;
import java.util.Date;

public class MarketInfoBean implements Serializable {

    private long marketClose;
    private long marketOpen;
    private boolean isMarketDay;
    private long lastMarketClose;
    private long asOfDate;
    private long dayEnd;
    private long dayBegin;

    public MarketTime marketPeriod;

    /**
     * Both bounds are exclusive, so a clock reading equal to dayBegin or dayEnd counts as outside
     * the day.
     */
    public boolean isValid() {
        long current = new Date().getTime();
        if (current > dayBegin && current < dayEnd) {
            return true;
        }
        return false;
    }

    /**
     * A non-market day is post-market all day; on a market day, a time exactly at marketOpen or at
     * marketClose counts as in-market.
     */
    public void updateMarketPeriod() {
        if (!isMarketDay) {
            marketPeriod = MarketTime.MarketTimePostMarket;
        } else {
            long current = new Date().getTime();
            if (current < marketOpen) {
                marketPeriod = MarketTime.MarketTimePreMarket;
            } else if (current <= marketClose) {
                marketPeriod = MarketTime.MarketTimeInMarket;
            } else{
                marketPeriod = MarketTime.MarketTimePostMarket;
            }
        }
    }
}
