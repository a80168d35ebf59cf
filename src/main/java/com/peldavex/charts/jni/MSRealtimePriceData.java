/*
 * Fills a native record for one realtime price update with date, open, high, low, last price and
 * trade size, each set by a separate call through ChartsModuleJNI.
 */
package com.peldavex.charts.jni;

public class MSRealtimePriceData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MSRealtimePriceData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSRealtimePriceData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization reuses delete, so an object that is already deleted or not owned costs nothing
   * here.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs under the wrapper's lock. It frees only an owned object, clears ownership first, and
   * zeroes the address so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSRealtimePriceData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSRealtimePriceData() {
    this(ChartsModuleJNI.new_MSRealtimePriceData(), true);
  }

  public void setPriceDate(long value) {
    ChartsModuleJNI.MSRealtimePriceData_setPriceDate(swigCPtr, this, value);
  }

  public void setOpen(float value) {
    ChartsModuleJNI.MSRealtimePriceData_setOpen(swigCPtr, this, value);
  }

  public void setHigh(float value) {
    ChartsModuleJNI.MSRealtimePriceData_setHigh(swigCPtr, this, value);
  }

  public void setLow(float value) {
    ChartsModuleJNI.MSRealtimePriceData_setLow(swigCPtr, this, value);
  }

  /**
   * Trade size is an int, unlike the float prices.
   */
  public void setTradeSize(int value) {
    ChartsModuleJNI.MSRealtimePriceData_setTradeSize(swigCPtr, this, value);
  }

  public void setLast(float value) {
    ChartsModuleJNI.MSRealtimePriceData_setLast(swigCPtr, this, value);
  }

}
