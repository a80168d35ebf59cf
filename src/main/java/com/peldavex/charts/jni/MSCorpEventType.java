/*
 * Names corporate event kinds and their integer codes for the native side. Each constant takes the
 * next counter value, so CorpEventUnspecified is 0, Dividend 7 and IPODate 16, seventeen codes in
 * all.
 */
package com.peldavex.charts.jni;

public enum MSCorpEventType {
  CorpEventUnspecified,
  InsiderBuy,
  InsiderSell,
  CorporateRepurchase,
  RepurchaseAnnouncement,
  NewIssue,
  ExchangeListing,
  Dividend,
  Split,
  AddedToIndex,
  CEO,
  SecurityAnalystMeeting,
  MajorArticles,
  ReOrganization,
  Announcement,
  EarningsReleaseDate,
  IPODate;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 16 take the index fast path, since each constant's code equals its position; any
   * other code falls through the scan and throws IllegalArgumentException.
   */
  public static MSCorpEventType swigToEnum(int swigValue) {
    MSCorpEventType[] swigValues = MSCorpEventType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MSCorpEventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MSCorpEventType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MSCorpEventType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Moves the counter past an explicit code so later constants would continue from it; none of the
   * listed constants call it.
   */
  @SuppressWarnings("unused")
  private MSCorpEventType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MSCorpEventType(MSCorpEventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
