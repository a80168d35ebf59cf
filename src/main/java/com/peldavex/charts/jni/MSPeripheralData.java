/*
 * Holds summary data for one instrument in a native object and fills it one field at a time. Each
 * setter sends the native address, this wrapper and the value to ChartsModuleJNI, and nothing is
 * read back on the Java side. Enum values cross as their int codes. The public constructor creates
 * and owns the object, and delete or finalize releases it.
 */
package com.peldavex.charts.jni;

public class MSPeripheralData {
  /**
   * Set by the constructor; when false, delete drops the address without freeing the native
   * object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MSPeripheralData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native code; a null wrapper yields address 0.
   */
  protected static long getCPtr(MSPeripheralData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native call and the address is zeroed after it, so repeated
   * delete calls and a later finalize free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSPeripheralData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSPeripheralData() {
    this(ChartsModuleJNI.new_MSPeripheralData(), true);
  }

  /**
   * this is passed along with the address, so the wrapper stays reachable while the native call
   * runs.
   */
  public void setInstrumentId(int value) {
    ChartsModuleJNI.MSPeripheralData_setInstrumentId(swigCPtr, this, value);
  }

  /**
   * Passes value.swigValue(), so a null enum throws NullPointerException before any native call.
   */
  public void setInstrumentType(ChartInstrumentType value) {
    ChartsModuleJNI.MSPeripheralData_setInstrumentType(swigCPtr, this, value.swigValue());
  }

  public void setName(String value) {
    ChartsModuleJNI.MSPeripheralData_setName(swigCPtr, this, value);
  }

  public void setSymbol(String value) {
    ChartsModuleJNI.MSPeripheralData_setSymbol(swigCPtr, this, value);
  }

  public void setPeriodicity(ChartPeriodicity value) {
    ChartsModuleJNI.MSPeripheralData_setPeriodicity(swigCPtr, this, value.swigValue());
  }

  public void setCurrentPrice(float value) {
    ChartsModuleJNI.MSPeripheralData_setCurrentPrice(swigCPtr, this, value);
  }

  public void setCurrentVolume(float value) {
    ChartsModuleJNI.MSPeripheralData_setCurrentVolume(swigCPtr, this, value);
  }

  public void setWeek52High(float value) {
    ChartsModuleJNI.MSPeripheralData_setWeek52High(swigCPtr, this, value);
  }

  public void setWeek52Low(float value) {
    ChartsModuleJNI.MSPeripheralData_setWeek52Low(swigCPtr, this, value);
  }

  public void setPrevPrice(float value) {
    ChartsModuleJNI.MSPeripheralData_setPrevPrice(swigCPtr, this, value);
  }

  public void setPrevVolume(float value) {
    ChartsModuleJNI.MSPeripheralData_setPrevVolume(swigCPtr, this, value);
  }

  public void setAsOfDate(long value) {
    ChartsModuleJNI.MSPeripheralData_setAsOfDate(swigCPtr, this, value);
  }

  public void setVolumeSource(String value) {
    ChartsModuleJNI.MSPeripheralData_setVolumeSource(swigCPtr, this, value);
  }

  public void setFfo(boolean value) {
    ChartsModuleJNI.MSPeripheralData_setFfo(swigCPtr, this, value);
  }

  public void setEtf(boolean value) {
    ChartsModuleJNI.MSPeripheralData_setEtf(swigCPtr, this, value);
  }

  public void setVol50ma(float value) {
    ChartsModuleJNI.MSPeripheralData_setVol50ma(swigCPtr, this, value);
  }

  public void setEpsDueDate(long value) {
    ChartsModuleJNI.MSPeripheralData_setEpsDueDate(swigCPtr, this, value);
  }

  public void setEstimatedEpsDueDate(long value) {
    ChartsModuleJNI.MSPeripheralData_setEstimatedEpsDueDate(swigCPtr, this, value);
  }

  public void setRsRating(int value) {
    ChartsModuleJNI.MSPeripheralData_setRsRating(swigCPtr, this, value);
  }

}
