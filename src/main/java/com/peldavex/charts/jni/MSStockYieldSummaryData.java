/*
 * Wraps a native record of yield-related figures, two of which are dates passed as Java long
 * values. Each setter writes one field of the native object through ChartsModuleJNI. The wrapper
 * owns what its public constructor allocates and frees it through delete() or, failing that, the
 * finalizer.
 */
package com.peldavex.charts.jni;

public class MSStockYieldSummaryData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSStockYieldSummaryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSStockYieldSummaryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete stops the finalizer from freeing the object a
   * second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockYieldSummaryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSStockYieldSummaryData() {
    this(ChartsModuleJNI.new_MSStockYieldSummaryData(), true);
  }

  public void setBookValue(float value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setBookValue(swigCPtr, this, value);
  }

  /**
   * The date is passed through unchanged as a long; no conversion happens on the Java side.
   */
  public void setExDivDate(long value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setExDivDate(swigCPtr, this, value);
  }

  public void setInventoryTurnOver(float value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setInventoryTurnOver(swigCPtr, this, value);
  }

  /**
   * Same long pass-through as the ex-dividend date.
   */
  public void setNewCEODate(long value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setNewCEODate(swigCPtr, this, value);
  }

  public void setUpDownVolRatio(float value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setUpDownVolRatio(swigCPtr, this, value);
  }

  public void setYield(float value) {
    ChartsModuleJNI.MSStockYieldSummaryData_setYield(swigCPtr, this, value);
  }

}
