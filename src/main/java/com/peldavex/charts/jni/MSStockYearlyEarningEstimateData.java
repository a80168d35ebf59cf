/*
 * Wraps a native record holding one year's earnings estimate, which is filled from Java through
 * setters that each forward to ChartsModuleJNI. The wrapper owns the native object it allocates
 * and frees it once, from delete() or the finalizer.
 */
package com.peldavex.charts.jni;

public class MSStockYearlyEarningEstimateData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSStockYearlyEarningEstimateData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSStockYearlyEarningEstimateData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, then zeroes the pointer so later calls are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockYearlyEarningEstimateData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSStockYearlyEarningEstimateData() {
    this(ChartsModuleJNI.new_MSStockYearlyEarningEstimateData(), true);
  }

  public void setYear(int value) {
    ChartsModuleJNI.MSStockYearlyEarningEstimateData_setYear(swigCPtr, this, value);
  }

  public void setEpsEstimate(float value) {
    ChartsModuleJNI.MSStockYearlyEarningEstimateData_setEpsEstimate(swigCPtr, this, value);
  }

  public void setEpsPercentChange(float value) {
    ChartsModuleJNI.MSStockYearlyEarningEstimateData_setEpsPercentChange(swigCPtr, this, value);
  }

  /**
   * The enum is sent as its integer swigValue. A null argument fails with NullPointerException
   * before any native call is made.
   */
  public void setChangeIndicatorType(MSChangeIndicatorType value) {
    ChartsModuleJNI.MSStockYearlyEarningEstimateData_setChangeIndicatorType(swigCPtr, this, value.swigValue());
  }

}
