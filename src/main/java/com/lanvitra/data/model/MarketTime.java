/*
 * Trading phases that updateMarketPeriod in MarketInfoBean picks from the clock.
 */
package com.lanvitra.data.model;

public enum MarketTime{
    MarketTimeInMarket,
    MarketTimePreMarket,
    MarketTimePostMarket
}
