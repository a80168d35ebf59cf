/*
 * Wraps one native corporate-event record. The public constructor creates it owned; setters
 * forward the event kind as its integer code, a long date, a float price and display strings;
 * delete frees it once, also from finalize.
 */
package com.peldavex.charts.jni;

public class MSCorpEventData {
  private transient long swigCPtr;
  /**
   * Protected, unlike the handle, so code in this package and subclasses can read or reset
   * ownership.
   */
  protected transient boolean swigCMemOwn;

  protected MSCorpEventData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSCorpEventData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSCorpEventData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSCorpEventData() {
    this(ChartsModuleJNI.new_MSCorpEventData(), true);
  }

  /**
   * The kind crosses as swigValue, e.g. Dividend as 7; a null kind throws NullPointerException
   * here.
   */
  public void setEventType(MSCorpEventType eventType) {
    ChartsModuleJNI.MSCorpEventData_setEventType(swigCPtr, this, eventType.swigValue());
  }

  public void setEventDate(long eventDate) {
    ChartsModuleJNI.MSCorpEventData_setEventDate(swigCPtr, this, eventDate);
  }

  public void setPrice(float price) {
    ChartsModuleJNI.MSCorpEventData_setPrice(swigCPtr, this, price);
  }

  public void setDisplayValue(String displayValue) {
    ChartsModuleJNI.MSCorpEventData_setDisplayValue(swigCPtr, this, displayValue);
  }

  public void setScale(String scale) {
    ChartsModuleJNI.MSCorpEventData_setScale(swigCPtr, this, scale);
  }

  public void setUnitSymbol(String unitSymbol) {
    ChartsModuleJNI.MSCorpEventData_setUnitSymbol(swigCPtr, this, unitSymbol);
  }

}
