/*
 * Two scale choices, Linear at 0 and Logarithmic at 1, converted to and from native integers.
 */
package com.peldavex.charts.jni;

public enum ChartScale {
  Linear,
  Logarithmic;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * ChartSettings uses this to turn native scale results back into constants; any value other than
   * 0 or 1 throws IllegalArgumentException, so an unknown native scale surfaces here as an
   * exception.
   */
  public static ChartScale swigToEnum(int swigValue) {
    ChartScale[] swigValues = ChartScale.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChartScale swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChartScale.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChartScale() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChartScale(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChartScale(ChartScale swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
