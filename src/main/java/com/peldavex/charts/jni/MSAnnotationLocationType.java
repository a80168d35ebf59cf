/*
 * Places an annotation on the price or volume area. The counter in SwigNext numbers the constants
 * Price=0 and Volume=1, and swigToEnum converts native integers back.
 */
package com.peldavex.charts.jni;

public enum MSAnnotationLocationType {
  Price,
  Volume;

  @SuppressWarnings("unchecked")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * With two constants, 0 and 1 hit the index fast path. Any other value also fails the scan and
   * raises IllegalArgumentException.
   */
  public static MSAnnotationLocationType swigToEnum(int swigValue) {
    MSAnnotationLocationType[] swigValues = MSAnnotationLocationType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSAnnotationLocationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSAnnotationLocationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private MSAnnotationLocationType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets an explicit value and moves the counter to value+1, so any following default constant
   * continues from there.
   */
  @SuppressWarnings("unchecked")
  private MSAnnotationLocationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private MSAnnotationLocationType(MSAnnotationLocationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
