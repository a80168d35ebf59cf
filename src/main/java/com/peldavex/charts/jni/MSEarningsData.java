/*
 * Wraps a native earnings object built from MSEarningsEvent values: history entries are added one
 * per call, while the next event and EPS info are set. Creation, ownership and once-only freeing
 * in delete work as in the other wrappers.
 */
package com.peldavex.charts.jni;

public class MSEarningsData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSEarningsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSEarningsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSEarningsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSEarningsData() {
    this(ChartsModuleJNI.new_MSEarningsData(), true);
  }

  public void addHistory(MSEarningsEvent event) {
    // Passes the event's handle, 0 when event is null, plus the wrapper itself, which keeps it
    // reachable during the call so its finalize cannot free the native event meanwhile.
    ChartsModuleJNI.MSEarningsData_addHistory(swigCPtr, this, MSEarningsEvent.getCPtr(event), event);
  }

  public void setNextEvent(MSEarningsEvent event) {
    ChartsModuleJNI.MSEarningsData_setNextEvent(swigCPtr, this, MSEarningsEvent.getCPtr(event), event);
  }

  public void setEpsInfo(MSEarningsEvent event) {
    ChartsModuleJNI.MSEarningsData_setEpsInfo(swigCPtr, this, MSEarningsEvent.getCPtr(event), event);
  }

}
