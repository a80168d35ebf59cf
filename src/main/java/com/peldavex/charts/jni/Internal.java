/*
 * Opaque Java handle to a native object that offers only lifetime management: getCPtr yields its
 * address, or 0 for null, and delete frees it once if owned.
 */
package com.peldavex.charts.jni;

public class Internal {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Internal(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Internal obj) {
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
        ChartsModuleJNI.delete_Internal(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
