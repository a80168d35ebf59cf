/*
 * Wraps a native record of stock ratings so Java can set its fields before handing it to native
 * code. The constructor allocates and owns a native object, and delete() or the finalizer frees it
 * once. Numeric ratings are sent as ints and letter-style ratings as Strings. Each setter forwards
 * one value through ChartsModuleJNI. No getters are exposed.
 */
package com.peldavex.charts.jni;

public class MSStockRatingsSummaryData {
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native object. It is false for wrappers built around a
   * pointer someone else owns.
   */
  protected transient boolean swigCMemOwn;

  protected MSStockRatingsSummaryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSStockRatingsSummaryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the ownership flag is cleared before the native free, and the pointer is zeroed
   * afterwards. Repeated or concurrent calls therefore free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockRatingsSummaryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSStockRatingsSummaryData() {
    // A fresh native object is always owned by this wrapper, so passing true makes delete()
    // responsible for freeing it.
    this(ChartsModuleJNI.new_MSStockRatingsSummaryData(), true);
  }

  public void setEpsRating(int value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setEpsRating(swigCPtr, this, value);
  }

  public void setGroupRsRating(int value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setGroupRsRating(swigCPtr, this, value);
  }

  /**
   * The Java String goes to the native side through the JNI call; this rating is text, not a
   * number.
   */
  public void setAccDisRating(String value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setAccDisRating(swigCPtr, this, value);
  }

  public void setSmrRating(String value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setSmrRating(swigCPtr, this, value);
  }

  public void setCompositeRating(int value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setCompositeRating(swigCPtr, this, value);
  }

  public void setTimelinessRating(String value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setTimelinessRating(swigCPtr, this, value);
  }

  public void setSponsorshipRating(String value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setSponsorshipRating(swigCPtr, this, value);
  }

  public void setQuarterEndMonth(int value) {
    ChartsModuleJNI.MSStockRatingsSummaryData_setQuarterEndMonth(swigCPtr, this, value);
  }

}
