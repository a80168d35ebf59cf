/*
 * Numbers the four price date kinds from CPriceDateTypeTradingDate at 0 to CPriceDateTypeHidden at
 * 3, and converts native integers back to constants.
 */
package com.peldavex.charts.jni;

public enum ChartPriceDateType {
  CPriceDateTypeTradingDate,
  CPriceDateTypeHoliday,
  CPriceDateTypeMarketClose,
  CPriceDateTypeHidden;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * An out-of-range input such as 4 fails both the slot check and the scan, and throws.
   */
  public static ChartPriceDateType swigToEnum(int swigValue) {
    ChartPriceDateType[] swigValues = ChartPriceDateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChartPriceDateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChartPriceDateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChartPriceDateType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * No constant here passes a value, so this constructor is not reached; if one passed 5, the
   * argument-less constants after it would continue at 6, 7 and so on.
   */
  @SuppressWarnings("unused")
  private ChartPriceDateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChartPriceDateType(ChartPriceDateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
