/*
 * Maps screen orientations to native int codes, Unspecified -1, Portrait 0 and Landscape 1,
 * converting both ways.
 */
package com.peldavex.charts.jni;

/**
 * UserInterfaceOrientation type
 */
public enum UserInterfaceOrientation {
  Unspecified(-1), Portrait, Landscape;

  public final int swigValue() {
    return swigValue;
  }

  public static UserInterfaceOrientation swigToEnum(int swigValue) {
    UserInterfaceOrientation[] swigValues = UserInterfaceOrientation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserInterfaceOrientation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for any int other than -1, 0 or 1.
    throw new IllegalArgumentException("No enum " + UserInterfaceOrientation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserInterfaceOrientation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserInterfaceOrientation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserInterfaceOrientation(UserInterfaceOrientation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields; each no-argument constructor takes the next value.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
