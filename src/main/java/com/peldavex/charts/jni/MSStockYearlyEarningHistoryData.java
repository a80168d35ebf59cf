/*
 * Wraps a native record of one year's earnings history: year, EPS, a non-recurring flag and the
 * price range. Java fills it through setters, each forwarding a single value via ChartsModuleJNI.
 * The public constructor allocates and owns the native object, and delete() or the finalizer
 * releases it exactly once.
 */
package com.peldavex.charts.jni;

public class MSStockYearlyEarningHistoryData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used for pointers created elsewhere; with cMemoryOwn false, delete() only detaches the wrapper
   * and never frees.
   */
  protected MSStockYearlyEarningHistoryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSStockYearlyEarningHistoryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call twice: after the first call swigCPtr is 0 and the body is skipped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSStockYearlyEarningHistoryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSStockYearlyEarningHistoryData() {
    this(ChartsModuleJNI.new_MSStockYearlyEarningHistoryData(), true);
  }

  public void setYear(int value) {
    ChartsModuleJNI.MSStockYearlyEarningHistoryData_setYear(swigCPtr, this, value);
  }

  public void setEps(float value) {
    ChartsModuleJNI.MSStockYearlyEarningHistoryData_setEps(swigCPtr, this, value);
  }

  /**
   * The Java boolean is passed straight through to the native field.
   */
  public void setEpsNonRecurringFlag(boolean value) {
    ChartsModuleJNI.MSStockYearlyEarningHistoryData_setEpsNonRecurringFlag(swigCPtr, this, value);
  }

  public void setPriceHigh(float value) {
    ChartsModuleJNI.MSStockYearlyEarningHistoryData_setPriceHigh(swigCPtr, this, value);
  }

  public void setPriceLow(float value) {
    ChartsModuleJNI.MSStockYearlyEarningHistoryData_setPriceLow(swigCPtr, this, value);
  }

}
