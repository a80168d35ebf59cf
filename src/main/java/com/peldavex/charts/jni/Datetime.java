/*
 * Java handle that owns a native datetime object. Both public constructors create it natively and
 * mark this wrapper as owner, and delete(), called directly or from finalize(), frees it.
 */
package com.peldavex.charts.jni;

public class Datetime {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Datetime(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Datetime obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing and zeroes the pointer after, so a second call is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChartsModuleJNI.delete_Datetime(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Datetime() {
    this(ChartsModuleJNI.new_Datetime__SWIG_0(), true);
  }

  public Datetime(long expiration) {
    this(ChartsModuleJNI.new_Datetime__SWIG_1(expiration), true);
  }

}
