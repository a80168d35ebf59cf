/*
 * Wraps a native fund-holdings record with a reported date, passed as a string, and a fund count.
 * Construction takes ownership of a new native object, and delete, also run by finalize, frees it
 * only once by clearing the flag and zeroing the handle.
 */
package com.peldavex.charts.jni;

public class MSFundHoldingsData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSFundHoldingsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSFundHoldingsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSFundHoldingsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSFundHoldingsData() {
    this(ChartsModuleJNI.new_MSFundHoldingsData(), true);
  }

  public void setReportedDate(String reportedDate) {
    ChartsModuleJNI.MSFundHoldingsData_setReportedDate(swigCPtr, this, reportedDate);
  }

  public void setNumFunds(int numFunds) {
    ChartsModuleJNI.MSFundHoldingsData_setNumFunds(swigCPtr, this, numFunds);
  }

}
