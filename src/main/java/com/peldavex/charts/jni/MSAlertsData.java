/*
 * Java handle to a native collection of price alerts. The public constructor allocates an owned
 * native object, and addPriceAlerts hands it one MSPriceAlertData by sending that object's
 * pointer, 0 for null, alongside the Java object. delete releases the native memory only while
 * owned.
 */
package com.peldavex.charts.jni;

public class MSAlertsData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSAlertsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSAlertsData obj) {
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
        ChartsModuleJNI.delete_MSAlertsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSAlertsData() {
    this(ChartsModuleJNI.new_MSAlertsData(), true);
  }

  public void addPriceAlerts(MSPriceAlertData alertData) {
    ChartsModuleJNI.MSAlertsData_addPriceAlerts(swigCPtr, this, MSPriceAlertData.getCPtr(alertData), alertData);
  }

}
