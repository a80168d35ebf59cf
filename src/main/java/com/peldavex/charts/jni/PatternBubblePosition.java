/*
 * Encodes where a pattern bubble sits as integer codes shared with native code. The constants take
 * consecutive codes from a counter, and swigToEnum maps a native code back to a constant.
 */
package com.peldavex.charts.jni;

public enum PatternBubblePosition {
  None,
  Below,
  Above;

  public final int swigValue() {
    return swigValue;
  }

  public static PatternBubblePosition swigToEnum(int swigValue) {
    PatternBubblePosition[] swigValues = PatternBubblePosition.class.getEnumConstants();
    // For 2, the index check finds Above at position 2 with code 2 and returns it without
    // scanning. Negative or too-large codes skip to the loop and then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PatternBubblePosition swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PatternBubblePosition.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PatternBubblePosition() {
    // Assigns None 0, Below 1, Above 2 in declaration order, since all three constants use this
    // constructor.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PatternBubblePosition(int swigValue) {
    this.swigValue = swigValue;
    // The counter resumes one past any explicit code, so constants after it keep counting from
    // there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PatternBubblePosition(PatternBubblePosition swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
