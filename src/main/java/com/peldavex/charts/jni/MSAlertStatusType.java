/*
 * Alert status filter values passed to native code as integers, numbered by the default
 * constructor as All=0, Active=1, Triggered=2 and Dismissed=3.
 */
package com.peldavex.charts.jni;

public enum MSAlertStatusType {
  All,
  Active,
  Triggered,
  Dismissed;

  @SuppressWarnings("unchecked")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by array index first, which succeeds when values match positions, so 2 returns
   * Triggered. Otherwise it scans all constants and throws IllegalArgumentException for an unknown
   * value such as 9.
   */
  public static MSAlertStatusType swigToEnum(int swigValue) {
    MSAlertStatusType[] swigValues = MSAlertStatusType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSAlertStatusType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSAlertStatusType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private MSAlertStatusType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private MSAlertStatusType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unchecked")
  private MSAlertStatusType(MSAlertStatusType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
