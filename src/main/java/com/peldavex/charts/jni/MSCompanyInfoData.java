/*
 * Wraps a native company-figures object. The public constructor creates it and takes ownership,
 * each set or add call forwards one value with the handle to ChartsModuleJNI, and delete, also run
 * from finalize, frees it once. Market capitals go as double, share counts as long and
 * short-interest figures as float.
 */
package com.peldavex.charts.jni;

public class MSCompanyInfoData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSCompanyInfoData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing object as a null handle.
   */
  protected static long getCPtr(MSCompanyInfoData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and zeroes the handle after it, so repeated calls,
   * including the one from finalize, never free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSCompanyInfoData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSCompanyInfoData() {
    this(ChartsModuleJNI.new_MSCompanyInfoData(), true);
  }

  public void setMktCapPrimary(double mktCapPrimary) {
    ChartsModuleJNI.MSCompanyInfoData_setMktCapPrimary(swigCPtr, this, mktCapPrimary);
  }

  public void setMktCapSecondary(double mktCapSecondary) {
    ChartsModuleJNI.MSCompanyInfoData_setMktCapSecondary(swigCPtr, this, mktCapSecondary);
  }

  public void setSharesInFloat(long SharesInFloat) {
    ChartsModuleJNI.MSCompanyInfoData_setSharesInFloat(swigCPtr, this, SharesInFloat);
  }

  public void setSharesOutstandingPrimary(long sharesOutstandingPrimary) {
    ChartsModuleJNI.MSCompanyInfoData_setSharesOutstandingPrimary(swigCPtr, this, sharesOutstandingPrimary);
  }

  public void setSharesOutstandingSecondary(long sharesOutstandingSecondary) {
    ChartsModuleJNI.MSCompanyInfoData_setSharesOutstandingSecondary(swigCPtr, this, sharesOutstandingSecondary);
  }

  /**
   * Called once per exchange; each call passes a single name to the native object.
   */
  public void addOptionsExchange(String exchange) {
    ChartsModuleJNI.MSCompanyInfoData_addOptionsExchange(swigCPtr, this, exchange);
  }

  public void setShortInterestDays(float shortInterestDays) {
    ChartsModuleJNI.MSCompanyInfoData_setShortInterestDays(swigCPtr, this, shortInterestDays);
  }

  public void setShortInterestRatio(float shortInterestRatio) {
    ChartsModuleJNI.MSCompanyInfoData_setShortInterestRatio(swigCPtr, this, shortInterestRatio);
  }

}
