/*
 * Gives the two moving-average kinds explicit integer codes that match the native side, and
 * converts between constant and code in both directions. swigToEnum rejects unknown codes with
 * IllegalArgumentException.
 */
package com.peldavex.charts.jni;

public enum MovingAverageType {
  SMA(0),
  EMA(1);

  public final int swigValue() {
    return swigValue;
  }

  public static MovingAverageType swigToEnum(int swigValue) {
    MovingAverageType[] swigValues = MovingAverageType.class.getEnumConstants();
    // The codes here equal the positions, so the fast path hits directly: 1 indexes EMA, whose
    // swigValue is 1. The loop below is reached only for unknown codes.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MovingAverageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MovingAverageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MovingAverageType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MovingAverageType(int swigValue) {
    // SMA(0) sets the counter to 1, then EMA(1) sets it to 2. A constant added later without an
    // argument would therefore get 2.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MovingAverageType(MovingAverageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the auto-increment counter outside the enum, because enum constructors cannot use the
   * enum's own statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
