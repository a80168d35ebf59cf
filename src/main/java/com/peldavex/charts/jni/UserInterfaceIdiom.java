/*
 * Maps device kinds to the int codes used by the native layer, converting both ways through
 * swigValue and swigToEnum.
 */
package com.peldavex.charts.jni;

/**
 * <p>
 * UserInterfaceIdiom type having same meaning as device type.
 * </p>
 */
public enum UserInterfaceIdiom {
  /**
   * The explicit -1 sets the counter to 0, so Phone gets 0 and Pad gets 1.
   */
  Unspecified(-1),
  /**
   * Phone
   */
  Phone,
  /**
   * Tablet
   */
  Pad;

  public final int swigValue() {
    return swigValue;
  }

  public static UserInterfaceIdiom swigToEnum(int swigValue) {
    UserInterfaceIdiom[] swigValues = UserInterfaceIdiom.class.getEnumConstants();
    // Tries the value as an array index first, but here ordinals sit one above values (Phone is
    // index 1, value 0), so the check fails and the linear scan finds the match, e.g. 1 yields
    // Pad.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserInterfaceIdiom swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserInterfaceIdiom.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserInterfaceIdiom() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserInterfaceIdiom(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserInterfaceIdiom(UserInterfaceIdiom swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
