/*
 * Fills a native record of alert criteria: a periodicity plus two price and date pairs. Each
 * setter forwards the native address and the value to ChartsModuleJNI.
 */
package com.peldavex.charts.jni;

public class MSPriceAlertCriteriaData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MSPriceAlertCriteriaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which is how a missing criteria object reaches native code through
   * MSPriceAlertData.setCriteria.
   */
  protected static long getCPtr(MSPriceAlertCriteriaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if this wrapper owns it, then zeroes the address so further calls
   * are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSPriceAlertCriteriaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSPriceAlertCriteriaData() {
    this(ChartsModuleJNI.new_MSPriceAlertCriteriaData(), true);
  }

  /**
   * The periodicity crosses as its int code from swigValue; a null argument throws
   * NullPointerException.
   */
  public void setPeriodicity(ChartPeriodicity value) {
    ChartsModuleJNI.MSPriceAlertCriteriaData_setPeriodicity(swigCPtr, this, value.swigValue());
  }

  public void setOriginalPrice1(double value) {
    ChartsModuleJNI.MSPriceAlertCriteriaData_setOriginalPrice1(swigCPtr, this, value);
  }

  public void setOriginalDate1(long value) {
    ChartsModuleJNI.MSPriceAlertCriteriaData_setOriginalDate1(swigCPtr, this, value);
  }

  public void setOriginalPrice2(double value) {
    ChartsModuleJNI.MSPriceAlertCriteriaData_setOriginalPrice2(swigCPtr, this, value);
  }

  public void setOriginalDate2(long value) {
    ChartsModuleJNI.MSPriceAlertCriteriaData_setOriginalDate2(swigCPtr, this, value);
  }

}
