/*
 * Wraps a native record describing a tight-area pattern: its start and end dates, its length and
 * whether it is still forming. Java sets these through setters that forward to ChartsModuleJNI.
 * The public constructor allocates and owns the native object, and delete() frees it once.
 */
package com.peldavex.charts.jni;

public class MSTightAreaPatternData {
  private transient long swigCPtr;
  /**
   * Private here, so subclasses cannot take over or give up ownership of the native object.
   */
  private transient boolean swigCMemOwn;

  protected MSTightAreaPatternData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSTightAreaPatternData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is zeroed whether or not it was owned, so the wrapper never touches the object
   * again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSTightAreaPatternData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSTightAreaPatternData() {
    this(ChartsModuleJNI.new_MSTightAreaPatternData(), true);
  }

  /**
   * The start and end dates are plain long pass-throughs to the native fields.
   */
  public void setStartDt(long value) {
    ChartsModuleJNI.MSTightAreaPatternData_setStartDt(swigCPtr, this, value);
  }

  public void setEndDt(long value) {
    ChartsModuleJNI.MSTightAreaPatternData_setEndDt(swigCPtr, this, value);
  }

  public void setLength(int value) {
    ChartsModuleJNI.MSTightAreaPatternData_setLength(swigCPtr, this, value);
  }

  public void setStillForming(boolean value) {
    ChartsModuleJNI.MSTightAreaPatternData_setStillForming(swigCPtr, this, value);
  }

}
