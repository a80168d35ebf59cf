/*
 * Wraps a native record for one entry in a top-relative-strength-in-group list: symbol, name,
 * instrument id and two ratings. Each setter forwards one value to the native object via
 * ChartsModuleJNI. The wrapper frees the object it allocated, once, from delete() or the
 * finalizer.
 */
package com.peldavex.charts.jni;

public class MSTopRsInGroupElementData {
  private transient long swigCPtr;
  /**
   * When false, delete() just drops the pointer and leaves freeing to the native owner.
   */
  protected transient boolean swigCMemOwn;

  protected MSTopRsInGroupElementData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSTopRsInGroupElementData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot race to free the same native
   * object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_MSTopRsInGroupElementData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSTopRsInGroupElementData() {
    this(ChartsModuleJNI.new_MSTopRsInGroupElementData(), true);
  }

  /**
   * Symbol and name are Strings handed across JNI. The numeric fields that follow are ints.
   */
  public void setSymbol(String value) {
    ChartsModuleJNI.MSTopRsInGroupElementData_setSymbol(swigCPtr, this, value);
  }

  public void setName(String value) {
    ChartsModuleJNI.MSTopRsInGroupElementData_setName(swigCPtr, this, value);
  }

  public void setInstrumentId(int value) {
    ChartsModuleJNI.MSTopRsInGroupElementData_setInstrumentId(swigCPtr, this, value);
  }

  public void setRsRating(int value) {
    ChartsModuleJNI.MSTopRsInGroupElementData_setRsRating(swigCPtr, this, value);
  }

  public void setEpsRating(int value) {
    ChartsModuleJNI.MSTopRsInGroupElementData_setEpsRating(swigCPtr, this, value);
  }

}
