/*
 * Lists change directions whose integer codes pass between Java and native code: NoChange is 0, Up
 * 1 and Down 2, assigned in declaration order by the no-argument constructor, and swigToEnum maps
 * a code back to its constant.
 */
package com.peldavex.charts.jni;

public enum MSChangeIndicatorType {
  NoChange,
  Up,
  Down;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans every constant; any other code, e.g. 3 or
   * -1, throws IllegalArgumentException.
   */
  public static MSChangeIndicatorType swigToEnum(int swigValue) {
    MSChangeIndicatorType[] swigValues = MSChangeIndicatorType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSChangeIndicatorType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSChangeIndicatorType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MSChangeIndicatorType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MSChangeIndicatorType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MSChangeIndicatorType(MSChangeIndicatorType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
