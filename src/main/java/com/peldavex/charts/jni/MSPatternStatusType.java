/*
 * Lists the states a pattern can be in as constants with int codes that cross the native boundary.
 * swigValue reads a constant's code and swigToEnum turns a code back into its constant.
 */
package com.peldavex.charts.jni;

public enum MSPatternStatusType {
  Forming,
  Failed,
  Completed,
  MaxedOut;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and falls back to a full scan. Forming to MaxedOut get
   * codes 0 to 3, so swigToEnum(2) returns Completed by index and swigToEnum(4) throws.
   */
  public static MSPatternStatusType swigToEnum(int swigValue) {
    MSPatternStatusType[] swigValues = MSPatternStatusType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSPatternStatusType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSPatternStatusType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MSPatternStatusType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MSPatternStatusType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MSPatternStatusType(MSPatternStatusType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
