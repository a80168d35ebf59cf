/*
 * Lists the measurement keys used with MSBasePatternData.addInfos, each with an integer code taken
 * in declaration order: UpBars is 0, BaseDepth 8, CupLength 18 and PricePctChangeOnPivot 21,
 * twenty-two codes in all.
 */
package com.peldavex.charts.jni;

public enum MSPatternInfoKey {
  UpBars,
  BlueBars,
  StallBars,
  UpVolumeTotal,
  DownBars,
  RedBars,
  SupportBars,
  DownVolumeTotal,
  BaseDepth,
  HandleDepth,
  PullBack1Depth,
  PullBack2Depth,
  PullBack3Depth,
  FlagPoleDepth,
  FlagPoleLength,
  FlagDepth,
  FlagLength,
  HandleLength,
  CupLength,
  AvgVolumeRatePctOnPivot,
  VolumePctChangeOnPivot,
  PricePctChangeOnPivot;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A code from 0 to 21 returns through the index check; the loop serves only constants whose code
   * differs from their position, and anything else throws IllegalArgumentException.
   */
  public static MSPatternInfoKey swigToEnum(int swigValue) {
    MSPatternInfoKey[] swigValues = MSPatternInfoKey.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSPatternInfoKey swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSPatternInfoKey.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MSPatternInfoKey() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MSPatternInfoKey(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MSPatternInfoKey(MSPatternInfoKey swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class, whose static field enum constructors may read, unlike the
   * enum's own statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
