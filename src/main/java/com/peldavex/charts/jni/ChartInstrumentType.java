/*
 * Maps each instrument type to the integer used across the native boundary, and maps integers
 * back. The constants take no arguments, so each gets the next counter value in declaration order,
 * from CInstrumentTypeStock at 0 to CInstrumentTypeSize at 12; swigToEnum reverses the mapping.
 */
package com.peldavex.charts.jni;

public enum ChartInstrumentType {
  CInstrumentTypeStock,
  CInstrumentTypeMutualFund,
  CInstrumentTypeIndex,
  CInstrumentTypeIndustryGroup,
  CInstrumentTypeFuture,
  CInstrumentTypeOptions,
  CInstrumentTypeCurrency,
  CInstrumentTypeIndexMi,
  CInstrumentTypeIndexMa,
  CInstrumentTypeSector,
  CInstrumentTypeFundIndex,
  CInstrumentTypeInvalid,
  CInstrumentTypeSize;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the array slot at the value, which matches because values equal positions, then
   * falls back to a scan; for example 4 gives CInstrumentTypeFuture, while 13 or -1 throws
   * IllegalArgumentException.
   */
  public static ChartInstrumentType swigToEnum(int swigValue) {
    ChartInstrumentType[] swigValues = ChartInstrumentType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChartInstrumentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChartInstrumentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChartInstrumentType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChartInstrumentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChartInstrumentType(ChartInstrumentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
