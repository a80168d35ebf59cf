/*
 * Lists the pattern kinds as constants with int codes for the native side, with swigValue and
 * swigToEnum converting between a constant and its code.
 */
package com.peldavex.charts.jni;

public enum MSPatternType {
  Cup,
  CupHandle,
  FlatBase,
  AscendingBase,
  DoubleBottom,
  HighTightFlag,
  Consolidation,
  Saucer,
  SaucerHandle,
  SquareBox,
  IPOBase;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every constant uses the no-argument constructor, so codes run 0 to 10 in declaration order.
   * swigToEnum(10) reaches IPOBase by index, and any code outside that range fails the scan and
   * throws.
   */
  public static MSPatternType swigToEnum(int swigValue) {
    MSPatternType[] swigValues = MSPatternType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSPatternType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSPatternType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MSPatternType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MSPatternType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MSPatternType(MSPatternType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
