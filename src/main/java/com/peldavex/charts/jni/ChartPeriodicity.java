/*
 * Numbers each chart periodicity for the native side, from CPeriodicityDaily at 0 through
 * CPeriodicityIntraday60Min at 10, CPeriodicityALL at 11 and CPeriodicitySize at 12; swigToEnum
 * maps an integer back and throws IllegalArgumentException when none matches.
 */
package com.peldavex.charts.jni;

public enum ChartPeriodicity {
  CPeriodicityDaily,
  CPeriodicityWeekly,
  CPeriodicityMonthly,
  CPeriodicityQuarterly,
  CPeriodicityAnnual,
  CPeriodicityIntraday1Min,
  CPeriodicityIntraday5Min,
  CPeriodicityIntraday10Min,
  CPeriodicityIntraday15Min,
  CPeriodicityIntraday30Min,
  CPeriodicityIntraday60Min,
  CPeriodicityALL,
  CPeriodicitySize;

  public final int swigValue() {
    return swigValue;
  }

  public static ChartPeriodicity swigToEnum(int swigValue) {
    ChartPeriodicity[] swigValues = ChartPeriodicity.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChartPeriodicity swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChartPeriodicity.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChartPeriodicity() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChartPeriodicity(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChartPeriodicity(ChartPeriodicity swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested holder because Java forbids an enum constructor from reading the
   * enum's own non-constant static fields; the holder is initialized on first use, so it starts at
   * 0 before the first constant.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
