/*
 * Wraps one native earnings event holding a long date, an int percent change, an int count of due
 * days and an estimated flag. MSEarningsData reads its handle through getCPtr when the event is
 * added or set. The public constructor owns the native object, and delete frees it once.
 */
package com.peldavex.charts.jni;

public class MSEarningsEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSEarningsEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Package access lets MSEarningsData take the handle; null gives 0.
   */
  protected static long getCPtr(MSEarningsEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSEarningsEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSEarningsEvent() {
    this(ChartsModuleJNI.new_MSEarningsEvent(), true);
  }

  public void setDateTime(long dateTime) {
    ChartsModuleJNI.MSEarningsEvent_setDateTime(swigCPtr, this, dateTime);
  }

  public void setPercentChange(int percentChange) {
    ChartsModuleJNI.MSEarningsEvent_setPercentChange(swigCPtr, this, percentChange);
  }

  public void setDueDays(int dueDays) {
    ChartsModuleJNI.MSEarningsEvent_setDueDays(swigCPtr, this, dueDays);
  }

  public void setEstimated(boolean estimated) {
    ChartsModuleJNI.MSEarningsEvent_setEstimated(swigCPtr, this, estimated);
  }

}
