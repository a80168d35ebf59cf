/*
 * Annotation shapes and actions from CircleOutline to DeleteNote, numbered 0 to 12 in declaration
 * order by the counter in SwigNext. setNoteType in MSAnnotationEntryData sends these numbers to
 * native code.
 */
package com.peldavex.charts.jni;

public enum MSAnnotationType {
  CircleOutline,
  FreeformLine,
  Text,
  BoxOutline,
  Pointer,
  Arc,
  ParallelLines,
  FilledBox,
  FilledCircle,
  HorizontalLine,
  VerticalLine,
  Background,
  DeleteNote;

  @SuppressWarnings("unchecked")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 9 indexes straight to HorizontalLine. The fallback scan only matters if values
   * stop matching positions, and 13 or -1 end in IllegalArgumentException.
   */
  public static MSAnnotationType swigToEnum(int swigValue) {
    MSAnnotationType[] swigValues = MSAnnotationType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSAnnotationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSAnnotationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unchecked")
  private MSAnnotationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unchecked")
  private MSAnnotationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's value and resumes numbering after it.
   */
  @SuppressWarnings("unchecked")
  private MSAnnotationType(MSAnnotationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
