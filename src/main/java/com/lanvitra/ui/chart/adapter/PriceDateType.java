/*
 * Gives each kind of price date a fixed integer code: TradingDate 0, Holiday 1, MarketClose 2. It
 * converts back to the constant either from that code or from the constant's exact name.
 */
package com.lanvitra.ui.chart.adapter;

public enum PriceDateType {
    /// <summary>
    /// Normal trading date
    /// </summary>
    TradingDate(0),

    /// <summary>
    /// Holiday date
    /// </summary>
    Holiday(1),

    /// <summary>
    /// Market close
    /// </summary>
    MarketClose(2);

    private final int value;

    private PriceDateType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0, 1 or 2 returns null, so callers must check the result before using
     * it.
     */
    public static PriceDateType fromValue(int value) {
        switch (value) {
            case 0:
                return PriceDateType.TradingDate;
            case 1:
                return PriceDateType.Holiday;
            case 2:
                return PriceDateType.MarketClose;
            default:
                return null;
        }
    }

    /**
     * Names must match exactly, case included; anything else returns null. A null argument throws
     * NullPointerException, because a switch on a String evaluates the string first.
     */
    public static PriceDateType fromValue(String value) {
        switch (value) {
            case "TradingDate":
                return PriceDateType.TradingDate;
            case "Holiday":
                return PriceDateType.Holiday;
            case "MarketClose":
                return PriceDateType.MarketClose;
            default:
                return null;
        }
    }

    /**
     * Returns the code given in the constructor, so fromValue(getValue()) gives back the same
     * constant.
     */
    public int getValue() {
        return this.value;
    }
}
