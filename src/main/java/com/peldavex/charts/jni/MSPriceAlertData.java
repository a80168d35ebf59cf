/*
 * Fills a native price alert with a sub-id, a status passed as its int code, and a criteria object
 * passed by native address together with its Java wrapper.
 */
package com.peldavex.charts.jni;

public class MSPriceAlertData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MSPriceAlertData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSPriceAlertData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSPriceAlertData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The new native object is owned, so delete or finalize will free it.
   */
  public MSPriceAlertData() {
    this(ChartsModuleJNI.new_MSPriceAlertData(), true);
  }

  public void setAlertSubId(long value) {
    ChartsModuleJNI.MSPriceAlertData_setAlertSubId(swigCPtr, this, value);
  }

  public void setStatus(MSAlertStatusType value) {
    ChartsModuleJNI.MSPriceAlertData_setStatus(swigCPtr, this, value.swigValue());
  }

  /**
   * Sends the criteria's native address from MSPriceAlertCriteriaData.getCPtr (0 when value is
   * null), plus the wrapper itself.
   */
  public void setCriteria(MSPriceAlertCriteriaData value) {
    ChartsModuleJNI.MSPriceAlertData_setCriteria(swigCPtr, this, MSPriceAlertCriteriaData.getCPtr(value), value);
  }

}
