/*
 * Wraps the native instrument object that gathers the other records: one peripheral data set, plus
 * price, quarterly sales-and-earnings and corporate-event entries added one per call. Each call
 * passes the child's handle from its getCPtr, 0 for null, along with the child wrapper, which
 * stays reachable for the call.
 */
package com.peldavex.charts.jni;

public class MSInstrumentData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSInstrumentData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSInstrumentData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only this object's native side; child wrappers passed in keep their own handles and
   * ownership flags.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSInstrumentData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSInstrumentData() {
    this(ChartsModuleJNI.new_MSInstrumentData(), true);
  }

  public void setPeripheralData(MSPeripheralData data) {
    ChartsModuleJNI.MSInstrumentData_setPeripheralData(swigCPtr, this, MSPeripheralData.getCPtr(data), data);
  }

  public void addPrices(MSPriceData data) {
    ChartsModuleJNI.MSInstrumentData_addPrices(swigCPtr, this, MSPriceData.getCPtr(data), data);
  }

  public void addQuarterlySalesAndEarnings(MSQuarterlySalesAndEarningsData data) {
    ChartsModuleJNI.MSInstrumentData_addQuarterlySalesAndEarnings(swigCPtr, this, MSQuarterlySalesAndEarningsData.getCPtr(data), data);
  }

  public void addCorpEvents(MSCorpEventData data) {
    ChartsModuleJNI.MSInstrumentData_addCorpEvents(swigCPtr, this, MSCorpEventData.getCPtr(data), data);
  }

}
