/*
 * Maps moving-average slots to integer codes shared with native code. Each constant stores its
 * code, swigValue() reads it, and swigToEnum() turns a native code back into a constant.
 */
package com.peldavex.charts.jni;

public enum MovingAverageID {
  Red,
  Black,
  Green,
  Purple;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first. It falls back to a linear scan when codes and
   * positions differ, and throws IllegalArgumentException if nothing matches, for example on -1 or
   * 4.
   */
  public static MovingAverageID swigToEnum(int swigValue) {
    MovingAverageID[] swigValues = MovingAverageID.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MovingAverageID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MovingAverageID.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MovingAverageID() {
    // The constants use this no-argument form, so codes come out as Red 0, Black 1, Green 2,
    // Purple 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MovingAverageID(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MovingAverageID(MovingAverageID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. They are not yet initialized while the constants are being built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
