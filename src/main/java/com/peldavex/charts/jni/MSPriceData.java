/*
 * Fills one native price bar. It holds a date and date type, high, low and close as float, volume
 * figures as double, and a benchmark close. Each setter forwards straight to ChartsModuleJNI with
 * this wrapper's native address.
 */
package com.peldavex.charts.jni;

public class MSPriceData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native address, and cMemoryOwn decides whether delete will free it; the
   * public constructor passes true.
   */
  protected MSPriceData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSPriceData obj) {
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
        ChartsModuleJNI.delete_MSPriceData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSPriceData() {
    this(ChartsModuleJNI.new_MSPriceData(), true);
  }

  public void setPriceDate(long value) {
    ChartsModuleJNI.MSPriceData_setPriceDate(swigCPtr, this, value);
  }

  /**
   * The date type crosses as its int code, so a null value throws NullPointerException.
   */
  public void setPriceDateType(ChartPriceDateType value) {
    ChartsModuleJNI.MSPriceData_setPriceDateType(swigCPtr, this, value.swigValue());
  }

  public void setHigh(float value) {
    ChartsModuleJNI.MSPriceData_setHigh(swigCPtr, this, value);
  }

  public void setLow(float value) {
    ChartsModuleJNI.MSPriceData_setLow(swigCPtr, this, value);
  }

  public void setClose(float value) {
    ChartsModuleJNI.MSPriceData_setClose(swigCPtr, this, value);
  }

  /**
   * Both volume setters take double while the price setters take float.
   */
  public void setVolume(double value) {
    ChartsModuleJNI.MSPriceData_setVolume(swigCPtr, this, value);
  }

  public void setVolumeInsider(double value) {
    ChartsModuleJNI.MSPriceData_setVolumeInsider(swigCPtr, this, value);
  }

  public void setBenchmarkClose(float value) {
    ChartsModuleJNI.MSPriceData_setBenchmarkClose(swigCPtr, this, value);
  }

}
